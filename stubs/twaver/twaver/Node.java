// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

/**
 * The element the project builds its trees, lists, tables and chart series from.
 */
public class Node extends BaseElement {

    public Node() {
        super();
    }

    public Node(Object id) {
        super(id);
    }
}
