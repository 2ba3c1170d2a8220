// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table;

import java.util.List;
import java.util.Vector;

/**
 * Listener of a {@link TTable} and its model; every method does nothing, so a listener extends
 * this and overrides the events it wants.
 */
public class TTableAdapter {

    /** A row was clicked; rowData is the row's data and columnIndex the view column. */
    public void rowClicked(int clickCount, Vector rowData, int columnIndex) {
    }

    /** The selected rows changed; the list holds the data of each selected row. */
    public void rowSelectionChanged(List selectedRows, boolean isSelectionAdjusting) {
    }

    /** The model's data changed; see {@link TTableModelEvent} for the kinds. */
    public void tableDataChanged(TTableModelEvent e) {
    }
}
