// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

/**
 * Says whether a view shows an element (true) or hides it.
 */
public interface VisibleFilter {

    /** True when the element is shown. */
    boolean isVisible(Element element);
}
