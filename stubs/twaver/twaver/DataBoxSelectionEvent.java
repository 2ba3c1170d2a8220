// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.EventObject;

/**
 * Tells a {@link DataBoxSelectionListener} that the selection of a data box changed; its source is
 * the box's {@link DataBoxSelectionModel}.
 */
public class DataBoxSelectionEvent extends EventObject {

    public DataBoxSelectionEvent(DataBoxSelectionModel source) {
        super(source);
    }
}
