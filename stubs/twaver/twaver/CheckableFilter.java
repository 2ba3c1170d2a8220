// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

/**
 * Says whether an element may be checked in a tree that selects by check boxes.
 */
public interface CheckableFilter {

    /** True when the element is checkable. */
    boolean isCheckable(Element element);
}
