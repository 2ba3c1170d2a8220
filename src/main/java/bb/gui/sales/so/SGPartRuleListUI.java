/*
 * Builds the table columns shared by every list of SG part rules. The list's table comes from
 * createTable, which asks getElementTable for a table without check boxes, and getElementTable
 * puts the optional selection columns in front of the rule columns from getElementAttributes.
 * Subclasses supply the server queries and can override createTable to get the check-box table
 * instead.
 */
package bb.gui.sales.so;

import bb.common.SGPartRuleVO;
import bb.gui.base.BB2Node;
import bb.gui.sales.SalesUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Base list of SG part rules (rows are SGPartRuleVO): the range of part numbers, the commodity and
 * product codes a rule takes in. Subclasses supply the query.
 */
public abstract class SGPartRuleListUI extends AbstractListUI {

	public SGPartRuleListUI() {
		super();
	}

	protected Class getVOClass() {
		return SGPartRuleVO.class;
	}

	/**
	 * The plain list has no check boxes; a subclass whose rows must be picked overrides this to
	 * call getElementTable(true).
	 */
	protected TTable createTable() {
		return getElementTable(false);
	}

	/**
	 * The table of the rules; with selectable true each row has a check box (unchecked at first).
	 */
	public TTable getElementTable(boolean selectable) {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		if (selectable) {
			// Selection columns are added before the rule columns, so the check box is the
			// leftmost column.
			attributes.addAll(table.getSelectableAttributes(true, false));
		}
		attributes.addAll(getElementAttributes());
		// The columns are registered for BB2Node elements; initExtendColumn runs after this, once
		// the columns are known.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

	/**
	 * The columns of a rule.
	 */
	public ArrayList<ElementAttribute> getElementAttributes() {
		// Each column reads the row's client property under its bb2.* key; the rule number and the
		// two codes are centered, and the last flag on the description column is passed as given.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.ruleNumber",
				SalesUtil.getString("SGPartRuleListUI.RuleNumber"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partFrom",
				SalesUtil.getString("CatalogBatchAddPane.PartFrom"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.partTo",
				SalesUtil.getString("CatalogBatchAddPane.PartTo"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode",
				SalesUtil.getString("CatalogBatchAddPane.CommodityCode"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.productCode",
				SalesUtil.getString("CatalogBatchAddPane.ProductCode"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				SalesUtil.getString("CatalogBatchAddPane.Description"), false, true));
		return attributes;
	}
}
