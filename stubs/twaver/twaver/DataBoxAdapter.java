// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

/**
 * A {@link DataBoxListener} that does nothing, to extend for the events wanted.
 */
public class DataBoxAdapter implements DataBoxListener {

    public void elementAdded(DataBoxEvent event) {
    }

    public void elementRemoved(DataBoxEvent event) {
    }

    public void elementsCleared(DataBoxEvent event) {
    }
}
