// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * The model of a {@link TTable}. It keeps every column and every row given to it (the raw data,
 * one Vector per row, a column's value at its data index) and publishes what the table shows: the
 * visible columns, and the rows its table lets through, sorted by the sorted columns.
 */
public class TTableModel extends AbstractTableModel {

    private final TTable table;
    private final List<TTableColumn> columns = new ArrayList<TTableColumn>();
    private final List<TTableColumn> publishedColumns = new ArrayList<TTableColumn>();
    private final List<Vector> rawData = new ArrayList<Vector>();
    private final List<Vector> publishedData = new ArrayList<Vector>();
    private final List<TTableColumn> sortColumnList = new ArrayList<TTableColumn>();
    private final List<TTableAdapter> listeners = new ArrayList<TTableAdapter>();
    private boolean localSortable = true;

    public TTableModel(TTable table) {
        this.table = table;
    }

    public TTable getTable() {
        return table;
    }

    public void addTableListener(TTableAdapter listener) {
        listeners.add(listener);
    }

    List<TTableAdapter> getTableListeners() {
        return new ArrayList<TTableAdapter>(listeners);
    }

    /** Adds a column whose value sits at the given data index. */
    public void addColumn(TTableColumn column, int dataIndex) {
        column.setDataIndex(dataIndex);
        column.model = this;
        columns.add(column);
        publishColumns();
    }

    /** Removes every column. */
    public void clearColumns() {
        for (TTableColumn c : columns) {
            c.model = null;
        }
        columns.clear();
        sortColumnList.clear();
        publishColumns();
    }

    /** Every column, visible or not. */
    public List getColumns() {
        return new ArrayList<TTableColumn>(columns);
    }

    public TTableColumn getColumnByName(String name) {
        for (TTableColumn c : columns) {
            if (name == null ? c.getName() == null : name.equals(c.getName())) {
                return c;
            }
        }
        // A client property's column is named "CP:" + its key; callers name it by the key.
        for (TTableColumn c : columns) {
            if (name != null && (twaver.Element.CLIENT_PROPERTY_PREFIX + name).equals(c.getName())) {
                return c;
            }
        }
        return null;
    }

    /** The visible columns, in model order. */
    public List getPublishedColumn() {
        return new ArrayList<TTableColumn>(publishedColumns);
    }

    public TTableColumn getPublishedColumn(int index) {
        return publishedColumns.get(index);
    }

    /** Makes the visible columns the published ones and rebuilds the table's columns. */
    void publishColumns() {
        publishedColumns.clear();
        for (TTableColumn c : columns) {
            if (c.isVisible()) {
                c.setModelIndex(publishedColumns.size());
                publishedColumns.add(c);
            }
        }
        final List selected = table.getSelectedRowData();
        table.rebuildColumns(publishedColumns);
        table.setSelectionQuietly(new Runnable() {
            public void run() {
                fireTableStructureChanged();
            }
        });
        table.restoreSelectedRowData(selected);
    }

    /** Every row given to the model, shown or not. */
    public List getRawData() {
        return new ArrayList<Vector>(rawData);
    }

    /** The data of the shown row at this index. */
    public Vector getRowData(int row) {
        return publishedData.get(row);
    }

    /** The shown index of this row's data (compared by identity), or -1. */
    public int getPublishedRowIndex(Vector rowData) {
        for (int i = 0; i < publishedData.size(); i++) {
            if (publishedData.get(i) == rowData) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a row; it is shown at once when the table lets it through. */
    public void addRow(Vector rowData) {
        if (rowData == null) {
            rowData = new Vector();
        }
        rawData.add(rowData);
        if (!table.isRowPublishable(rowData)) {
            return;
        }
        if (!localSortable || !table.sortsRowsLocally() || sortColumnList.isEmpty()) {
            publishedData.add(rowData);
            int index = publishedData.size() - 1;
            fireTableRowsInserted(index, index);
        } else {
            int index = Collections.binarySearch(publishedData, rowData, rowComparator());
            index = index < 0 ? -index - 1 : index;
            while (index < publishedData.size() && rowComparator().compare(publishedData.get(index), rowData) == 0) {
                index++;
            }
            publishedData.add(index, rowData);
            fireTableRowsInserted(index, index);
        }
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.ROW_ADDED, rowData, null, null, null, false));
    }

    /** Removes a row (compared by identity). */
    public void removeRow(Vector rowData) {
        for (int i = 0; i < rawData.size(); i++) {
            if (rawData.get(i) == rowData) {
                rawData.remove(i);
                break;
            }
        }
        int index = getPublishedRowIndex(rowData);
        if (index >= 0) {
            publishedData.remove(index);
            fireTableRowsDeleted(index, index);
        }
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.ROW_REMOVED, rowData, null, null, null, false));
    }

    /** The data (one Vector each) of the rows selected in the table, in shown order. */
    public List getSelectedRows() {
        return table.getSelectedRowData();
    }

    /** Removes the selected rows. */
    public void removeSelectedRows() {
        for (Object row : table.getSelectedRowData()) {
            table.removeRowData((Vector) row);
        }
    }

    /** Removes every row. */
    public void clearRawData() {
        rawData.clear();
        publishedData.clear();
        fireTableDataChanged();
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.DATA_CLEARED, null, null, null, null, false));
    }

    /** Removes the rows now shown; rows the table holds back stay. */
    public void clearPublishedData() {
        for (Vector row : publishedData) {
            for (int i = 0; i < rawData.size(); i++) {
                if (rawData.get(i) == row) {
                    rawData.remove(i);
                    break;
                }
            }
        }
        publishedData.clear();
        fireTableDataChanged();
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.DATA_CLEARED, null, null, null, null, false));
    }

    /** Publishes the rows again: lets the table filter them, then sorts them. */
    public void publishData() {
        publishData(rawData);
    }

    /** Publishes the given rows, in this order, filtered and sorted. */
    void publishData(List<Vector> rows) {
        if (rows != rawData) {
            rawData.clear();
            rawData.addAll(rows);
        }
        List<Vector> selected = table.getSelectedRowData();
        publishedData.clear();
        for (Vector row : rawData) {
            if (table.isRowPublishable(row)) {
                publishedData.add(row);
            }
        }
        if (localSortable && table.sortsRowsLocally() && !sortColumnList.isEmpty()) {
            Collections.sort(publishedData, rowComparator());
        }
        table.setSelectionQuietly(new Runnable() {
            public void run() {
                fireTableDataChanged();
            }
        });
        table.restoreSelectedRowData(selected);
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.DATA_PUBLISHED, null, null, null, null, false));
    }

    /** The sorted columns, first key first. */
    public List getSortColumnList() {
        return new ArrayList<TTableColumn>(sortColumnList);
    }

    public boolean isLocalSortable() {
        return localSortable;
    }

    public void setLocalSortable(boolean localSortable) {
        this.localSortable = localSortable;
    }

    /**
     * Moves the column to its next sort mode (none, ascending, descending, none). With multi the
     * other sorted columns stay; without it this column becomes the only one.
     */
    public void changeSort(TTableColumn column, boolean multi) {
        int next = column.getSortMode() == 0 ? 1 : column.getSortMode() == 1 ? -1 : 0;
        if (!multi) {
            for (TTableColumn c : sortColumnList) {
                if (c != column) {
                    c.setSortMode(0);
                }
            }
            sortColumnList.clear();
        }
        column.setSortMode(next);
        sortColumnList.remove(column);
        if (next != 0) {
            sortColumnList.add(column);
        }
        if (localSortable) {
            publishData();
        }
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.SORT_CHANGED, null, column, null, null, multi));
    }

    /** Sorts by this visible column alone: descending when asked, else ascending. */
    public void sortColumn(int columnIndex, boolean descending) {
        sortOnly(publishedColumns.get(columnIndex), descending ? -1 : 1);
    }

    /** Sorts by the named column alone, in this mode (1 ascending, -1 descending, 0 none). */
    public void sortColumn(String columnName, int sortMode) {
        TTableColumn column = getColumnByName(columnName);
        if (column != null) {
            sortOnly(column, sortMode);
        }
    }

    private void sortOnly(TTableColumn column, int sortMode) {
        for (TTableColumn c : sortColumnList) {
            c.setSortMode(0);
        }
        sortColumnList.clear();
        column.setSortMode(sortMode);
        if (sortMode != 0) {
            sortColumnList.add(column);
        }
        if (localSortable) {
            publishData();
        }
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.SORT_CHANGED, null, column, null, null, false));
    }

    /** Drops the sort and shows every row again in the order given. */
    public void reset() {
        for (TTableColumn c : sortColumnList) {
            c.setSortMode(0);
        }
        sortColumnList.clear();
        publishData();
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
    }

    /** Orders rows by the sorted columns; an ascending column puts empty values first. */
    Comparator<Vector> rowComparator() {
        final List<TTableColumn> keys = new ArrayList<TTableColumn>(sortColumnList);
        return new Comparator<Vector>() {
            public int compare(Vector a, Vector b) {
                for (TTableColumn c : keys) {
                    int r = compareValues(valueOf(a, c), valueOf(b, c));
                    if (r != 0) {
                        return c.getSortMode() < 0 ? -r : r;
                    }
                }
                return 0;
            }
        };
    }

    static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b) && !(a instanceof String)) {
            try {
                return ((Comparable) a).compareTo(b);
            } catch (ClassCastException ex) {
                // compared as text below
            }
        }
        return Collator.getInstance().compare(a.toString(), b.toString());
    }

    static Object valueOf(Vector row, TTableColumn column) {
        int i = column.getDataIndex();
        return row != null && i < row.size() ? row.get(i) : null;
    }

    public int getRowCount() {
        return publishedData.size();
    }

    public int getColumnCount() {
        return publishedColumns.size();
    }

    public String getColumnName(int column) {
        return publishedColumns.get(column).getDisplayName();
    }

    public Class getColumnClass(int column) {
        return publishedColumns.get(column).getColumnClass();
    }

    public Object getValueAt(int row, int column) {
        return valueOf(publishedData.get(row), publishedColumns.get(column));
    }

    public boolean isCellEditable(int row, int column) {
        return publishedColumns.get(column).isEditable();
    }

    /** Stores an edited value through the table and tells the listeners. */
    public void setValueAt(Object value, int row, int column) {
        Vector rowData = publishedData.get(row);
        TTableColumn c = publishedColumns.get(column);
        Object old = valueOf(rowData, c);
        table.storeValue(rowData, c, value);
        int index = getPublishedRowIndex(rowData);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
        fireDataChanged(new TTableModelEvent(this, TTableModelEvent.VALUE_CHANGED, rowData, c, old, value, false));
    }

    void fireDataChanged(TTableModelEvent e) {
        for (TTableAdapter l : getTableListeners()) {
            l.tableDataChanged(e);
        }
    }
}
