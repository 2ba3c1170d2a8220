/*
 * Shows AllStatementsListResult rows as a tree table. Each row becomes a BB2Node whose user object
 * is the result and whose name is its customer id. The constructor registers the columns under
 * client-property keys and renames the tree column to the customer ID. setData rebuilds the
 * content in two passes: it first indexes every node by customer id, then hangs each node under
 * the node of its parent customer id when that parent is in the same data. The root is hidden, so
 * top-level customers show as the first level.
 */
package bb.gui.acc.ar;

import bb.common.AllStatementsListResult;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberwithTwoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTableColumn;

/**
 * The customers with an open statement (AllStatementsListResult rows), each sub-address under its
 * parent customer, to check the ones printed or sent.
 */
public class ARAllStatementsListTable extends HyperTTreeTable {

	public ARAllStatementsListTable() {
		super();
		setElementClass(BB2Node.class);
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The customer name column takes the extra width when the table is wider than its columns.
		ElementAttribute name = HyperTTreeTable.createClientProperty("bb2.customerName", AccountingUtil.getString("AllCustomerStatementsUI.Customer"));
		name.setExtraWidthAssignable(true);
		attributes.add(name);
		attributes.add(column("bb2.billTo", "ARAllStatementsListTable.BillTo", new CenteredRenderer()));
		attributes.add(column("bb2.email", "ARAllStatementsListTable.Email", null));
		attributes.add(column("bb2.arCurrency", "ARAllStatementsListTable.Currency", new CenteredRenderer()));
		attributes.add(column("bb2.arTotalDue", "ARAllStatementsListTable.TotalDue", new NumberwithTwoRenderer()));
		attributes.add(column("bb2.arAmountPaid", "ARAllStatementsListTable.AmountPaid", new NumberwithTwoRenderer()));
		attributes.add(column("bb2.arBalenceDue", "ARAllStatementsListTable.BalanceDue", new NumberwithTwoRenderer()));
		attributes.add(column("bb2.prepayCurrency", "ARAllStatementsListTable.PrepayCurrency", new CenteredRenderer()));
		attributes.add(column("bb2.prepayTotalDue", "ARAllStatementsListTable.PrepayTotalDue", new NumberwithTwoRenderer()));
		attributes.add(column("bb2.prepayBalenceDue", "ARAllStatementsListTable.PrepayBalanceDue", new NumberwithTwoRenderer()));
		registerElementClassAttributes(BB2Node.class, attributes);
		// The null check keeps construction going if no tree column is found.
		TTableColumn treeColumn = getColumnByName(TREE_COLUMN);
		if (treeColumn != null) {
			treeColumn.setDisplayName(AccountingUtil.getString("ARAllStatementsListTable.CustomerID"));
		}
		getTree().setRootVisible(false);
		getTree().setTTreeSelectionMode(4);
		initExtendColumn();
	}

	/**
	 * A null renderer leaves the column with the table's default renderer; the column title comes
	 * from the resource key.
	 */
	private static ElementAttribute column(String key, String nameKey, TableCellRenderer renderer) {
		ElementAttribute attribute = HyperTTreeTable.createClientProperty(key, AccountingUtil.getString(nameKey));
		if (renderer != null) {
			attribute.setRenderer(renderer);
		}
		return attribute;
	}

	/**
	 * Shows the statements (AllStatementsListResult), a sub-address under its parent customer when
	 * the parent is listed too.
	 */
	public void setData(ArrayList data) {
		// The data box is cleared first, so each call replaces the old rows, and null data leaves
		// the table empty.
		getDataBox().clear();
		if (data == null) {
			return;
		}
		Map<String, BB2Node> nodes = new HashMap<String, BB2Node>();
		ArrayList<BB2Node> ordered = new ArrayList<BB2Node>();
		for (Object o : data) {
			AllStatementsListResult item = (AllStatementsListResult) o;
			BB2Node node = new BB2Node();
			node.setUserObject(item);
			node.setName(item.getCustomerId());
			// The first row of a customer id is the one indexed. A later duplicate is still shown,
			// but it can never become a parent; rows with a null id are never parents either.
			if (item.getCustomerId() != null && !nodes.containsKey(item.getCustomerId())) {
				nodes.put(item.getCustomerId(), node);
			}
			ordered.add(node);
		}
		ArrayList<BB2Node> roots = new ArrayList<BB2Node>();
		// This second pass runs after every node is indexed, so a sub-address listed before its
		// parent still attaches. For example, rows [B with parent A, A] map both ids, then B goes
		// under A and A becomes a root.
		for (BB2Node node : ordered) {
			AllStatementsListResult item = (AllStatementsListResult) node.getUserObject();
			BB2Node parent = item.getCustomerParentId() == null ? null : nodes.get(item.getCustomerParentId());
			// A row naming itself as parent, or whose parent is not listed, becomes a root rather
			// than its own child.
			if (parent != null && parent != node) {
				node.setParent(parent);
			} else {
				roots.add(node);
			}
		}
		// Only roots are added to the table; children are linked to them through setParent.
		for (BB2Node root : roots) {
			addElement(root);
		}
		packColumns();
	}
}
