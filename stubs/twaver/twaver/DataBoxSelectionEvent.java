// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.List;

/**
 * Tells a {@link DataBoxSelectionListener} which elements became selected or deselected.
 */
public class DataBoxSelectionEvent extends EventObject {

    private final List<Element> changedElements;

    public DataBoxSelectionEvent(DataBoxSelectionModel source, Collection<Element> changedElements) {
        super(source);
        this.changedElements = new ArrayList<Element>(changedElements);
    }

    public DataBoxSelectionModel getSelectionModel() {
        return (DataBoxSelectionModel) getSource();
    }

    /** The elements whose selection changed. */
    public List getChangedElements() {
        return changedElements;
    }
}
