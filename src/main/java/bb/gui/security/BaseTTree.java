/*
 * A TTree subclass that adds only a public no-argument constructor calling TTree's own.
 */
package bb.gui.security;

import twaver.tree.TTree;

/**
 * The tree the security windows show permissions in: a TTree over its own data box.
 */
public class BaseTTree extends TTree {

    public BaseTTree() {
        super();
    }
}
