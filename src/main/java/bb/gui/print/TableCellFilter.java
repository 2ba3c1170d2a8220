/*
 * Lets a printout put its own value in place of any table cell, looked up by row and column.
 */
package bb.gui.print;

import javax.swing.JTable;

/**
 * Gives the value a printout shows in a cell of a table instead of the table's own value.
 */
public interface TableCellFilter {

	public Object getValueAt(JTable table, int row, int column);
}
