// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.EventListener;

/**
 * Hears the selection changes of a data box.
 */
public interface DataBoxSelectionListener extends EventListener {

    void selectionChanged(DataBoxSelectionEvent event);
}
