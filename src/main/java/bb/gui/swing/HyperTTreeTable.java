/*
 * Shows records as a tree of BB2Node rows and uses HyperElementTable's static helpers for column
 * setup, hyperlinks, sort order, striking out and the empty-table message, so it behaves like the
 * flat tables. Data comes in through installTableData or addElement, which put each node and all
 * its descendants into the data box. Sorted columns are kept in sortByColumn and turned into a
 * server OrderBy on request, and click actions registered with setHyperAction are found again per
 * column by getHyperAction.
 */
package bb.gui.swing;

import bb.common.OrderBy;
import bb.gui.base.BB2Node;
import bb.gui.base.StrikethroughFilter;

import free.FreeUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Generator;
import twaver.table.TTableColumn;
import twaver.table.TTreeTable;

/**
 * The client's tree table of records: rows are BB2Nodes shown as a tree, their columns attributes
 * made with HyperElementTable.createClientProperty. Like HyperElementTable it fills itself from a
 * collection of records, follows hyperlink cells, tells the server sort order of its columns and
 * says "no record" when a search found none.
 */
public class HyperTTreeTable extends TTreeTable {

	/**
	 * Read by getOrderBy and copyOrderBy; getSortByColumn hands out this live map, not a copy.
	 */
	private Map<TTableColumn, String> sortByColumn = new HashMap<TTableColumn, String>();
	private Map<String, HyperLinkAction> hyperActions = new HashMap<String, HyperLinkAction>();
	private boolean showNoRecord;
	private StrikethroughFilter strikethroughFilter;

	public HyperTTreeTable() {
		super();
		// A font size of 12 gives rows 16 pixels high.
		setRowHeight(FreeUtil.getFontSize() + 4);
		HyperElementTable.installHyperLinks(this);
	}

	public static ElementAttribute createClientProperty(String key, String displayName) {
		return HyperElementTable.createClientProperty(key, displayName);
	}

	protected TTableColumn createColumn(ElementAttribute a) {
		// The attribute is prepared before the superclass builds the column from it, and
		// applyParams then works on the finished column.
		HyperElementTable.prepareAttribute(a);
		TTableColumn column = super.createColumn(a);
		HyperElementTable.applyParams(column, a);
		return column;
	}

	/**
	 * The column of this name, or of the client property of this key.
	 */
	public TTableColumn getColumnByName(String name) {
		TTableColumn column = super.getColumnByName(name);
		if (column == null && name != null) {
			// Lets callers pass the bare key given to createClientProperty instead of the prefixed
			// name.
			column = super.getColumnByName(Element.CLIENT_PROPERTY_PREFIX + name);
		}
		return column;
	}

	/**
	 * Sets which columns take the table's spare width (those marked so, else every column), then
	 * sizes the columns to their contents.
	 */
	public void initExtendColumn() {
		HyperElementTable.initExtendColumn(this, true);
	}

	/**
	 * The tree shows each element's own icon.
	 */
	public void setElementIconGenerator() {
		getTree().setElementIconGenerator(new Generator() {
			public Object generate(Object object) {
				// Objects that are not Elements get no icon.
				return object instanceof Element ? getTree().getDefaultElementIcon((Element) object) : null;
			}
		});
	}

	// ------------------------------------------------------------------ data

	/**
	 * Shows the records of the collection in place of the rows shown (see setData).
	 */
	public void installTableData(Object data) {
		setData(data);
		packColumns();
	}

	/**
	 * Adds a node for each record of the collection (addElement) after removing the rows shown.
	 */
	protected void setData(Object data) {
		// Cleared first, so null or an empty collection leaves the table empty; null entries are
		// skipped, and any other single object becomes one row.
		getDataBox().clear();
		if (data instanceof Collection) {
			for (Object o : (Collection) data) {
				if (o != null) {
					addElement(o);
				}
			}
		} else if (data != null) {
			addElement(data);
		}
	}

	/**
	 * Adds a node for the record (a BB2Node is added as it is, with the nodes below it); gives the
	 * node.
	 */
	public BB2Node addElement(Object value) {
		BB2Node node;
		if (value instanceof BB2Node) {
			node = (BB2Node) value;
		} else {
			// Any other value is wrapped in a new BB2Node that holds it as its user object.
			node = new BB2Node();
			node.setUserObject(value);
		}
		addWithChildren(node);
		return node;
	}

	private void addWithChildren(Element element) {
		// Each element goes in before its children, depth first, so one call adds the whole
		// subtree.
		getDataBox().addElement(element);
		for (Object child : element.getChildren()) {
			addWithChildren((Element) child);
		}
	}

	/**
	 * Reads every row again from its record.
	 */
	public void reloadData() {
		// Every element's updateUI runs first, then a single repaint covers them all.
		for (Object o : getDataBox().getAllElements()) {
			((Element) o).updateUI();
		}
		repaint();
	}

	// ------------------------------------------------------------------ sort order

	public Map<TTableColumn, String> getSortByColumn() {
		return sortByColumn;
	}

	/**
	 * The server order of the sorted columns, or null when none is sorted.
	 */
	public OrderBy getOrderBy() {
		return HyperElementTable.getOrderBy(this, sortByColumn);
	}

	/**
	 * Sorts this table as the other one is sorted (by columns of the same names).
	 */
	public void copyOrderBy(HyperTTreeTable other) {
		HyperElementTable.copyOrderBy(this, sortByColumn, other, other.getSortByColumn());
	}

	// ------------------------------------------------------------------ showing

	public void setShowNoRecord(boolean showNoRecord) {
		this.showNoRecord = showNoRecord;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawn after the superclass so the message sits over the empty table, and only while the
		// flag is set and no row is left.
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
			Element element = getElementByRowIndex(row);
			// strike is given false as well as true, so every cell sets the mark afresh on the
			// renderer component that Swing reuses across cells; rows with no element are never
			// struck.
			HyperElementTable.strike(c, element != null && strikethroughFilter.needStrikethrough(element.getUserObject()));
		}
		return c;
	}

	/**
	 * What a click on a cell of the column of this key (or name) does.
	 */
	public void setHyperAction(String key, HyperLinkAction action) {
		hyperActions.put(key, action);
	}

	HyperLinkAction getHyperAction(TTableColumn column) {
		ElementAttribute a = column.getElementAttribute();
		// The client property key wins when the column shows one and an action is set for it;
		// otherwise the column name is used, which gives null when neither matches.
		if (a != null && a.isClientProperty() && hyperActions.containsKey(a.getClientPropertyKey())) {
			return hyperActions.get(a.getClientPropertyKey());
		}
		return hyperActions.get(column.getName());
	}
}
