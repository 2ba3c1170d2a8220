/*
 * Shows a list's totals in a second table under the list, filled by the subclass's setVO and sized
 * by following the list table's column widths through a column model listener. The same table is
 * the source for printing: printTotalXLS and printTotalPdf refill it with print-time data when
 * given any, then copy each cell through getPrintValue, so screen and printout share one layout.
 * setData with null empties it.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.swing.HyperElementTable;

import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumnModel;

import jxl.write.WritableSheet;

/**
 * The totals row under a list window part's table: a table of its own with the list's columns
 * (createTable), kept as wide as the list's columns, showing the list's info data (setVO) and
 * printed after the list's rows.
 */
public abstract class DefaultListUITotalInfoPane extends JPanel implements ListUIInfoPane {

    private AbstractListUI listUI = null;

    private HyperElementTable table = null;

    public DefaultListUITotalInfoPane(AbstractListUI listUI) {
        super(new BorderLayout());
        this.listUI = listUI;
        // createTable runs inside this constructor, before any subclass constructor body, so it
        // must not rely on subclass fields set there.
        table = createTable();
        add(table, BorderLayout.CENTER);
        // Needs listUI set and the table made first, as copyWidths reads both.
        followColumnWidths();
    }

    /**
     * The totals table, with the same columns as the list's table.
     */
    protected abstract HyperElementTable createTable();

    /**
     * Puts the info data into the totals table.
     */
    protected abstract void setVO(Object data, HyperElementTable table);

    /**
     * The columns whose values are shown and printed as they are, without number formatting; none
     * by default.
     */
    protected ArrayList<Integer> getNoNeedRendererColumns() {
        return null;
    }

    /**
     * The value printed for a cell of the totals table: numbers with two decimals unless the column
     * is one of getNoNeedRendererColumns.
     */
    protected Object getPrintValue(int row, int col, Object obj) {
        ArrayList<Integer> plain = getNoNeedRendererColumns();
        // A BigDecimal in column 2 is formatted by getNumberStringWithTwoDigits unless 2 is
        // listed; values that are not numbers pass through unchanged.
        if (obj instanceof Number && (plain == null || !plain.contains(Integer.valueOf(col)))) {
            return ClientUtil.getNumberStringWithTwoDigits((Number) obj);
        }
        return obj;
    }

    public String getLayoutLocation() {
        return BorderLayout.SOUTH;
    }

    public void setData(Object data) throws Exception {
        if (data == null) {
            // Null data means no totals, so the row is cleared rather than passed to setVO.
            clear();
            return;
        }
        setVO(data, table);
    }

    /**
     * Empties the totals row.
     */
    public void clear() {
        table.getDataBox().clear();
    }

    /**
     * Writes the totals rows to the sheet from currentRow on; returns the next free row.
     */
    public int printTotalXLS(int currentRow, WritableSheet sheet, Object infoPaneData, PrintJobSwingWorker worker) throws Exception {
        // With null the table keeps what it shows now.
        if (infoPaneData != null) {
            setVO(infoPaneData, table);
        }
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                Object value = getPrintValue(row, col, table.getValueAt(row, col));
                // Nulls become "" so every cell of the row is written.
                worker.addXLSCell(value == null ? "" : value, currentRow, col, sheet);
            }
            currentRow++;
        }
        // Starting at row 10 with one totals row, 11 is returned for the next output.
        return currentRow;
    }

    /**
     * Adds the totals rows to the PDF table, one cell a column; returns the number of rows added.
     */
    public int printTotalPdf(PdfPTable pdfTable, Object total, PrintJobSwingWorker worker) throws Exception {
        if (total != null) {
            setVO(total, table);
        }
        // The PDF table's column count sets the cells per row; columns past the totals table get
        // "", so 6 PDF columns and 5 table columns give one blank cell a row and rows stay
        // aligned.
        int columns = pdfTable.getAbsoluteWidths().length;
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int col = 0; col < columns; col++) {
                Object value = col < table.getColumnCount() ? getPrintValue(row, col, table.getValueAt(row, col)) : null;
                PdfPCell cell = new PdfPCell(new Phrase(value == null ? "" : value.toString(), worker.getValueFont()));
                pdfTable.addCell(cell);
            }
        }
        // Returns the row count, not the cell count.
        return table.getRowCount();
    }

    /**
     * Keeps each column as wide as the list table's column of the same position.
     */
    private void followColumnWidths() {
        final JTable listTable = listUI.getTable();
        // With no list table there is nothing to follow, and widths stay as createTable left them.
        if (listTable == null) {
            return;
        }
        listTable.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnAdded(TableColumnModelEvent e) {
                copyWidths(listTable);
            }

            public void columnRemoved(TableColumnModelEvent e) {
                copyWidths(listTable);
            }

            public void columnMoved(TableColumnModelEvent e) {
                copyWidths(listTable);
            }

            public void columnMarginChanged(ChangeEvent e) {
                copyWidths(listTable);
            }

            // Selection changes leave widths alone.
            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
    }

    private void copyWidths(JTable listTable) {
        TableColumnModel from = listTable.getColumnModel();
        TableColumnModel to = table.getColumnModel();
        // Columns are matched by position, only as far as both tables have columns, so after a
        // move each list column's width goes to the totals column now at its place.
        int count = Math.min(from.getColumnCount(), to.getColumnCount());
        for (int i = 0; i < count; i++) {
            int width = from.getColumn(i).getWidth();
            // Only changed widths are set, which avoids needless relayouts while margins change
            // during a drag.
            if (to.getColumn(i).getPreferredWidth() != width) {
                // Both widths are set: the preferred width for later layouts and the current width
                // right away.
                to.getColumn(i).setPreferredWidth(width);
                to.getColumn(i).setWidth(width);
            }
        }
    }
}
