// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A JTable over a {@link TTableModel}: rows are Vectors, columns are {@link TTableColumn}s that
 * can be hidden, sorted by clicking their heading (Ctrl-click adds a column to the sort), packed
 * to their contents, and given the table's spare width. Table listeners hear row clicks, row
 * selection and data changes.
 */
public class TTable extends JTable {

    private final TTableModel tableModel;
    private boolean columnAutoResizable = true;
    private boolean editable;
    /** 0 rows keep their height; 1 rows fit the row-packing columns; 2 rows fit every column. */
    private int rowPacking;
    private boolean adjustingSelection;
    /**
     * Set when rows changed while the table packs its rows; the rows are fitted again at the next
     * paint, after the columns have their widths. A subclass may clear it to keep the row heights.
     */
    protected boolean invalidateRows;
    /**
     * Set when a column's width changed; as invalidateRows, the rows are fitted again at the next
     * paint.
     */
    protected boolean invalidateColumns;

    public TTable() {
        super();
        tableModel = new TTableModel(this);
        setAutoCreateColumnsFromModel(false);
        setModel(tableModel);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setFillsViewportHeight(true);
        getTableHeader().setDefaultRenderer(new HeaderRenderer(getTableHeader().getDefaultRenderer()));
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                headerClicked(e);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                if (row >= 0 && !e.isConsumed()) {
                    Vector rowData = tableModel.getRowData(convertRowIndexToModel(row));
                    for (TTableAdapter l : tableModel.getTableListeners()) {
                        l.rowClicked(e.getClickCount(), rowData, columnAtPoint(e.getPoint()));
                    }
                }
            }
        });
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!adjustingSelection) {
                    fireRowSelectionChanged(e.getValueIsAdjusting());
                }
            }
        });
    }

    public TTableModel getTableModel() {
        return tableModel;
    }

    /**
     * Replaces the columns with one column per name; the value of column i sits at index i of a
     * row's data. A null name makes no column, but still takes its index.
     */
    public void setColumnIdentifiers(String[] columnNames) {
        tableModel.clearColumns();
        for (int i = 0; i < columnNames.length; i++) {
            if (columnNames[i] != null) {
                tableModel.addColumn(new TTableColumn(columnNames[i]), i);
            }
        }
    }

    public TTableColumn getColumnByName(String name) {
        return tableModel.getColumnByName(name);
    }

    /** The column shown at this view index. */
    public TTableColumn getColumnByIndex(int index) {
        return (TTableColumn) getColumnModel().getColumn(index);
    }

    /** The data of the row shown at this view index. */
    public Vector getRowData(int row) {
        return tableModel.getRowData(convertRowIndexToModel(row));
    }

    /** The data of the row shown at this view index. */
    public Vector getRowDataByRowIndex(int row) {
        return getRowData(row);
    }

    /** The data of every selected row, top to bottom. */
    public List getSelectedRowData() {
        List<Vector> list = new ArrayList<Vector>();
        for (int row : getSelectedRows()) {
            if (row < tableModel.getRowCount()) {
                list.add(getRowData(row));
            }
        }
        return list;
    }

    public void addTableListener(TTableAdapter listener) {
        tableModel.addTableListener(listener);
    }

    /**
     * True (the default) makes a heading click reorder the rows here; false only records the sort
     * and tells the listeners, so that they can ask the data in that order.
     */
    public void setLocalSortable(boolean localSortable) {
        tableModel.setLocalSortable(localSortable);
        tableModel.publishData();
    }

    public boolean isLocalSortable() {
        return tableModel.isLocalSortable();
    }

    /**
     * Whether cells can be edited at all; when true, the columns marked editable can be. False by
     * default.
     */
    public void setEditable(boolean editable) {
        if (!editable && isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isCellEditable(int row, int column) {
        return editable && super.isCellEditable(row, column);
    }

    /** The view column that has the focus (of the last cell chosen), or -1. */
    public int getFocusColumn() {
        return getColumnModel().getSelectionModel().getLeadSelectionIndex();
    }

    /** False stops the spare width from being shared out to the columns. */
    public void setColumnAutoResizable(boolean columnAutoResizable) {
        this.columnAutoResizable = columnAutoResizable;
        revalidate();
    }

    /** False stops the user from dragging column widths. */
    public void setColumnResizable(boolean columnResizable) {
        getTableHeader().setResizingAllowed(columnResizable);
    }

    /**
     * Sizes each visible column to its heading and cells, within its pack limits, and, when a
     * column takes part in row packing, each row to its tallest such cell.
     */
    public void packColumns() {
        TableColumnModel cm = getColumnModel();
        boolean packRows = false;
        for (int c = 0; c < cm.getColumnCount(); c++) {
            TTableColumn column = (TTableColumn) cm.getColumn(c);
            int width = Math.max(widestCellInColumn(column), column.getMinPackWidth());
            if (column.getMaxPackWidth() > 0) {
                width = Math.min(width, column.getMaxPackWidth());
            }
            column.setPreferredWidth(width);
            column.setWidth(width);
            packRows |= column.isRowPackParticipable();
        }
        if (packRows) {
            rowPacking = Math.max(rowPacking, 1);
            packRows(0, getRowCount() - 1);
        }
        revalidate();
        repaint();
    }

    /** The width of the widest heading or cell of a visible column. */
    public int widestCellInColumn(TTableColumn column) {
        int c = -1;
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            if (getColumnModel().getColumn(i) == column) {
                c = i;
            }
        }
        TableCellRenderer hr = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
                : getTableHeader() != null ? getTableHeader().getDefaultRenderer() : null;
        // A table shown without its header has no heading to measure.
        int width = hr == null ? 0 : hr.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, c)
                .getPreferredSize().width;
        for (int r = 0; c >= 0 && r < getRowCount(); r++) {
            width = Math.max(width, prepareRenderer(getCellRenderer(r, c), r, c).getPreferredSize().width);
        }
        return width + getIntercellSpacing().width + (column.isSortable() ? 14 : 4);
    }

    /**
     * Makes each row as tall as its tallest cell (at least the table's row height); rows shown
     * later are fitted too.
     */
    public void packAllRows() {
        rowPacking = 2;
        packRows(0, getRowCount() - 1);
    }

    /** Fits the rows from first to last to their cells, as the row packing says. */
    private void packRows(int first, int last) {
        TableColumnModel cm = getColumnModel();
        int base = getRowHeight();
        for (int r = Math.max(0, first); r <= last && r < getRowCount(); r++) {
            int height = base;
            for (int c = 0; c < cm.getColumnCount(); c++) {
                if (rowPacking == 2 || ((TTableColumn) cm.getColumn(c)).isRowPackParticipable()) {
                    Component comp = prepareRenderer(getCellRenderer(r, c), r, c);
                    comp.setSize(cm.getColumn(c).getWidth(), Integer.MAX_VALUE);
                    height = Math.max(height, comp.getPreferredSize().height);
                }
            }
            if (height != getRowHeight(r)) {
                setRowHeight(r, height);
            }
        }
    }

    /** After a change of rows, fits the changed rows again when the table packs its rows. */
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        if (rowPacking == 0 || e == null || e.getType() == TableModelEvent.DELETE) {
            return;
        }
        invalidateRows = true;
        int last = e.getLastRow() == Integer.MAX_VALUE ? getRowCount() - 1 : e.getLastRow();
        packRows(e.getFirstRow() < 0 ? 0 : e.getFirstRow(), last);
    }

    /** A column's width changed: the rows are fitted again at the next paint. */
    public void columnMarginChanged(ChangeEvent e) {
        super.columnMarginChanged(e);
        invalidateColumns = true;
    }

    /** Fits the rows again first when rows or column widths changed (see invalidateRows). */
    protected void paintComponent(Graphics g) {
        if (invalidateRows || invalidateColumns) {
            invalidateRows = false;
            invalidateColumns = false;
            if (rowPacking != 0) {
                packRows(0, getRowCount() - 1);
            }
        }
        super.paintComponent(g);
    }

    /** A cell that holds a Boolean in a column of no given class and renderer shows a check box. */
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (getColumnModel().getColumn(column).getCellRenderer() == null && getColumnClass(column) == Object.class
                && getValueAt(row, column) instanceof Boolean) {
            return getDefaultRenderer(Boolean.class);
        }
        return super.getCellRenderer(row, column);
    }

    /** A cell that holds a Boolean in a column of no given class and editor is edited as a check box. */
    public TableCellEditor getCellEditor(int row, int column) {
        if (getColumnModel().getColumn(column).getCellEditor() == null && getColumnClass(column) == Object.class
                && getValueAt(row, column) instanceof Boolean) {
            return getDefaultEditor(Boolean.class);
        }
        return super.getCellEditor(row, column);
    }

    /** Lets a table change a heading before it is drawn; this one does nothing. */
    public void prepareTableHeaderRenderer(JLabel label, TTableColumn column) {
    }

    /** The table draws its rows in full width when they are narrower than the view. */
    public boolean getScrollableTracksViewportWidth() {
        Container parent = SwingUtilities.getUnwrappedParent(this);
        return parent instanceof JViewport && parent.getWidth() > getPreferredSize().width;
    }

    /**
     * Columns get their preferred widths; when the table is wider, the spare width goes to the
     * columns that take extra width (to the last column when none does).
     */
    public void doLayout() {
        TableColumnModel cm = getColumnModel();
        int count = cm.getColumnCount();
        if (count == 0) {
            return;
        }
        JTableHeader header = getTableHeader();
        TableColumn resizing = header == null ? null : header.getResizingColumn();
        if (resizing != null) {
            resizing.setPreferredWidth(resizing.getWidth());
        }
        int total = 0;
        List<TableColumn> takers = new ArrayList<TableColumn>();
        for (int c = 0; c < count; c++) {
            TableColumn column = cm.getColumn(c);
            total += column.getPreferredWidth();
            if (column != resizing && ((TTableColumn) column).isExtraWidthAssignable()) {
                takers.add(column);
            }
        }
        int extra = columnAutoResizable ? getWidth() - total : 0;
        if (takers.isEmpty() && cm.getColumn(count - 1) != resizing) {
            takers.add(cm.getColumn(count - 1));
        }
        int share = extra > 0 && !takers.isEmpty() ? extra / takers.size() : 0;
        int rest = extra > 0 && !takers.isEmpty() ? extra - share * takers.size() : 0;
        for (int c = 0; c < count; c++) {
            TableColumn column = cm.getColumn(c);
            int width = column.getPreferredWidth();
            if (takers.contains(column)) {
                width += share;
                if (column == takers.get(takers.size() - 1)) {
                    width += rest;
                }
            }
            column.setWidth(width);
        }
    }

    /** Removes a row's data from the table. */
    protected void removeRowData(Vector rowData) {
        tableModel.removeRow(rowData);
    }

    /** Whether sorting reorders the rows themselves (true here). */
    boolean sortsRowsLocally() {
        return true;
    }

    /** Whether a row is shown; this table shows every row. */
    protected boolean isRowPublishable(Vector rowData) {
        return true;
    }

    /** Stores an edited value in the row's data. */
    protected void storeValue(Vector rowData, TTableColumn column, Object value) {
        int i = column.getDataIndex();
        while (rowData.size() <= i) {
            rowData.add(null);
        }
        rowData.set(i, value);
    }

    /** Shows these columns, in this order. */
    void rebuildColumns(List<TTableColumn> columns) {
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        TableColumnModel cm = getColumnModel();
        while (cm.getColumnCount() > 0) {
            cm.removeColumn(cm.getColumn(0));
        }
        for (TTableColumn c : columns) {
            cm.addColumn(c);
        }
    }

    /** Selects again the rows of this data that are still shown. */
    void restoreSelectedRowData(final List rows) {
        List before = getSelectedRowData();
        setSelectionQuietly(new Runnable() {
            public void run() {
                ListSelectionModel sm = getSelectionModel();
                sm.clearSelection();
                for (Object row : rows) {
                    int index = tableModel.getPublishedRowIndex((Vector) row);
                    if (index >= 0) {
                        int view = convertRowIndexToView(index);
                        sm.addSelectionInterval(view, view);
                    }
                }
            }
        });
        fireRowSelectionChangedIfNot(before);
    }

    /** Whether selection changes are being made by the table itself. */
    boolean isSelectionQuiet() {
        return adjustingSelection;
    }

    /** Tells the table listeners of the selected rows when they are not these rows any more. */
    protected void fireRowSelectionChangedIfNot(List before) {
        List now = getSelectedRowData();
        boolean same = now.size() == before.size();
        for (int i = 0; same && i < now.size(); i++) {
            same = now.get(i) == before.get(i);
        }
        if (!same) {
            fireRowSelectionChanged(false);
        }
    }

    /** Runs with the selection listener quiet, for selection set from elsewhere. */
    protected void setSelectionQuietly(Runnable change) {
        boolean old = adjustingSelection;
        adjustingSelection = true;
        try {
            change.run();
        } finally {
            adjustingSelection = old;
        }
    }

    /** Tells the table listeners which rows are selected now. */
    protected void fireRowSelectionChanged(boolean isAdjusting) {
        List rows = getSelectedRowData();
        for (TTableAdapter l : tableModel.getTableListeners()) {
            l.rowSelectionChanged(rows, isAdjusting);
        }
    }

    private void headerClicked(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e) || getTableHeader().getResizingColumn() != null
                || getTableHeader().getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
            return;
        }
        int view = getTableHeader().columnAtPoint(e.getPoint());
        if (view < 0) {
            return;
        }
        TTableColumn column = getColumnByIndex(view);
        if (column.isSortable()) {
            tableModel.changeSort(column, e.isControlDown());
        }
    }

    /**
     * Draws a heading with the look and feel's renderer, adding an arrow for a sorted column and
     * letting the table change the label.
     */
    private class HeaderRenderer implements TableCellRenderer {

        private final TableCellRenderer delegate;

        HeaderRenderer(TableCellRenderer delegate) {
            this.delegate = delegate;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (c instanceof JLabel && column >= 0 && column < getColumnModel().getColumnCount()) {
                JLabel label = (JLabel) c;
                TTableColumn tc = getColumnByIndex(column);
                label.setHorizontalTextPosition(JLabel.LEADING);
                label.setIcon(tc.getSortMode() == 0 ? null : new SortIcon(tc.getSortMode() > 0));
                prepareTableHeaderRenderer(label, tc);
            }
            return c;
        }
    }

    /** A small triangle, up for ascending and down for descending. */
    private static class SortIcon implements Icon {

        private final boolean ascending;

        SortIcon(boolean ascending) {
            this.ascending = ascending;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.GRAY);
            int[] xs = { x, x + 8, x + 4 };
            int[] ys = ascending ? new int[] { y + 6, y + 6, y + 1 } : new int[] { y + 1, y + 1, y + 6 };
            g.fillPolygon(xs, ys, 3);
        }

        public int getIconWidth() {
            return 9;
        }

        public int getIconHeight() {
            return 7;
        }
    }
}
