// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.tree;

import twaver.Element;

/**
 * Loads an element's children when a tree first expands it.
 */
public interface LazyLoader {

    /** Adds the element's children to the data box (at once, or later from another thread). */
    void load(Element element);

    /** True once the element's children have been loaded. */
    boolean isLoaded(Element element);

    /** True when the element can have no children, so the tree draws no expand handle. */
    boolean isLeaf(Element element);
}
