// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

/**
 * Makes a value (an icon, a colour, ...) for an object, most often an element.
 */
public interface Generator {

    Object generate(Object object);
}
