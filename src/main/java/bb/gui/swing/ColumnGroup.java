/*
 * Holds one header value and an ordered list of columns that share it, with no column listed
 * twice. getVisibleColumns leaves out the twaver columns that are hidden, so the header spans only
 * the columns that are drawn.
 */
package bb.gui.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

import twaver.table.TTableColumn;

/**
 * A heading over several neighbouring columns of a table (in a GroupableTableColumnModel, drawn by
 * GroupableTableHeaderUI).
 */
public class ColumnGroup {

	private Object headerValue;
	private List<TableColumn> columns = new ArrayList<TableColumn>();

	public ColumnGroup(String headerValue) {
		this.headerValue = headerValue;
	}

	public void add(TableColumn column) {
		// Null and repeated columns are ignored, so each column counts once in the span.
		if (column != null && !columns.contains(column)) {
			columns.add(column);
		}
	}

	public boolean contains(TableColumn column) {
		return columns.contains(column);
	}

	public Object getHeaderValue() {
		return headerValue;
	}

	/**
	 * The columns of the group that are shown.
	 */
	public List<TableColumn> getVisibleColumns() {
		List<TableColumn> list = new ArrayList<TableColumn>();
		for (TableColumn column : columns) {
			// Plain Swing columns always count, because only a TTableColumn carries a visibility
			// flag.
			if (!(column instanceof TTableColumn) || ((TTableColumn) column).isVisible()) {
				list.add(column);
			}
		}
		return list;
	}
}
