// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import twaver.Element;

/**
 * The node of a {@link TTree} that stands for one element; the root node stands for the data box
 * and has no element.
 */
public class ElementNode extends DefaultMutableTreeNode {

    private final TTree tree;

    public ElementNode(TTree tree, Element element) {
        super(element);
        this.tree = tree;
    }

    /** The element, or null for the root node. */
    public Element getElement() {
        return (Element) getUserObject();
    }

    /** A node is a leaf when the tree's lazy loader says so, or when it has no children. */
    public boolean isLeaf() {
        Element e = getElement();
        if (e == null) {
            return false;
        }
        LazyLoader loader = tree.getLazyLoader();
        if (loader != null) {
            return loader.isLeaf(e) || (loader.isLoaded(e) && getChildCount() == 0);
        }
        return getChildCount() == 0;
    }

    public String toString() {
        Element e = getElement();
        if (e == null) {
            return tree.getDataBox() == null ? "" : String.valueOf(tree.getDataBox().getName());
        }
        return e.getName() == null ? "" : e.getName();
    }
}
