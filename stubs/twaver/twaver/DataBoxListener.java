// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.EventListener;

/**
 * Hears the elements a data box gains and loses.
 */
public interface DataBoxListener extends EventListener {

    void elementAdded(DataBoxEvent event);

    void elementRemoved(DataBoxEvent event);

    void elementsCleared(DataBoxEvent event);
}
