/*
 * A flat table whose rows are value vectors ending in their record. It shares HyperElementTable's
 * helpers for hyperlink clicks, the empty-table message and striking out rows, and keys click
 * actions by the column's data index.
 */
package bb.gui.swing;

import bb.gui.base.StrikethroughFilter;

import java.awt.Component;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;

import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * The client's plain list table (rows of values, the record last in each row): follows hyperlink
 * cells (setHyperAction, or a renderer that acts when clicked), can strike out rows and says "no
 * record" when a search found none.
 */
public class HyperTable extends TTable {

	/**
	 * Keyed by data index, so moving columns in the view does not change which action a column
	 * gets.
	 */
	private Map<Integer, HyperLinkAction> hyperActions = new HashMap<Integer, HyperLinkAction>();
	private boolean showNoRecord;
	private StrikethroughFilter strikethroughFilter;

	public HyperTable() {
		super();
		HyperElementTable.installHyperLinks(this);
	}

	/**
	 * What a click on a cell of the column does; the column is given by its position among the
	 * table's columns as set up (hidden ones counted).
	 */
	public void setHyperAction(int column, HyperLinkAction action) {
		hyperActions.put(Integer.valueOf(column), action);
	}

	HyperLinkAction getHyperAction(TTableColumn column) {
		// Gives null for columns with no action set.
		return hyperActions.get(Integer.valueOf(column.getDataIndex()));
	}

	public void setShowNoRecord(boolean showNoRecord) {
		this.showNoRecord = showNoRecord;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Painted over the table only while the flag is set and no row is left.
		if (showNoRecord && getRowCount() == 0) {
			HyperElementTable.paintNoRecord(this, g);
		}
	}

	/**
	 * Rows whose record the filter accepts are drawn struck out.
	 */
	public void setStrikethroughFilter(StrikethroughFilter strikethroughFilter) {
		this.strikethroughFilter = strikethroughFilter;
		repaint();
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		if (strikethroughFilter != null) {
			Vector data = getRowData(row);
			// The record is the row's last value; a null or empty row has none and is never
			// struck, and strike still gets false so each cell sets the mark afresh.
			Object record = data == null || data.isEmpty() ? null : data.lastElement();
			HyperElementTable.strike(c, record != null && strikethroughFilter.needStrikethrough(record));
		}
		return c;
	}
}
