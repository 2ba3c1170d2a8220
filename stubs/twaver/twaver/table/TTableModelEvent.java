// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table;

import java.util.EventObject;
import java.util.Vector;

/**
 * Tells a table listener how the data of a {@link TTableModel} changed: rows published or
 * cleared, a cell edited (with the row's data, the column and the old and new values), or the
 * sort changed (type 6).
 */
public class TTableModelEvent extends EventObject {

    public static final int DATA_PUBLISHED = 1;
    public static final int ROW_ADDED = 2;
    public static final int ROW_REMOVED = 3;
    public static final int VALUE_CHANGED = 4;
    public static final int DATA_CLEARED = 5;
    public static final int SORT_CHANGED = 6;

    private final int type;
    private final Vector rowData;
    private final TTableColumn column;
    private final Object oldValue;
    private final Object newValue;
    private final boolean multiColumnSort;

    public TTableModelEvent(TTableModel source, int type, Vector rowData, TTableColumn column, Object oldValue,
            Object newValue, boolean multiColumnSort) {
        super(source);
        this.type = type;
        this.rowData = rowData;
        this.column = column;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.multiColumnSort = multiColumnSort;
    }

    public int getType() {
        return type;
    }

    public Vector getRowData() {
        return rowData;
    }

    public TTableColumn getColumn() {
        return column;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    /** For a sort change: true when the column was added to the other sorted columns. */
    public boolean isMultiColumnSort() {
        return multiColumnSort;
    }
}
