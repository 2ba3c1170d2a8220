// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

/**
 * Says whether the user may select an element in a view.
 */
public interface SelectableFilter {

    /** True when the element is selectable. */
    boolean isSelectable(Element element);
}
