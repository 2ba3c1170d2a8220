/*
 * A tree table of the chart of accounts. Its columns read the client properties "bb2.description",
 * "bb2.accountType" and "bb2.debitOrCredit" of each BB2Node, and the tree column shows the node
 * name. setVO rebuilds the whole tree from a flat list by linking each account node to the node
 * whose account number equals its up-level account.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.conf.node.AccountsChartNode;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.ElementAttribute;
import twaver.table.TTableColumn;

/**
 * The chart of accounts as a tree: each account under the account it belongs to (its up-level
 * account), with its description, type and debit/credit side.
 */
public class ChartOfAccountTreeTable extends HyperTTreeTable {

	public ChartOfAccountTreeTable() {
		super();
		setElementClass(BB2Node.class);
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		ElementAttribute description = HyperTTreeTable.createClientProperty("bb2.description",
				AccountingUtil.getString("ChartOfAccountTreeTable.Description"));
		description.setExtraWidthAssignable(true);
		attributes.add(description);
		ElementAttribute type = HyperTTreeTable.createClientProperty("bb2.accountType",
				AccountingUtil.getString("ChartOfAccountTreeTable.AccountType"));
		type.setRenderer(new CenteredRenderer());
		attributes.add(type);
		ElementAttribute side = HyperTTreeTable.createClientProperty("bb2.debitOrCredit",
				AccountingUtil.getString("ChartOfAccountTreeTable.DebitOrCredit"));
		side.setRenderer(new CenteredRenderer());
		attributes.add(side);
		registerElementClassAttributes(BB2Node.class, attributes);
		// Renamed only when the tree column exists, so a table without one is left as it is.
		TTableColumn treeColumn = getColumnByName(TREE_COLUMN);
		if (treeColumn != null) {
			treeColumn.setDisplayName(AccountingUtil.getString("ChartOfAccountTreeTable.AccountNumber"));
		}
		// With the root hidden, the top accounts appear as the first level of rows.
		getTree().setRootVisible(false);
		initExtendColumn();
	}

	/**
	 * Shows the accounts (AccountsChartVO) of the list, each under its up-level account when that
	 * account is in the list too, else at the top.
	 */
	public void setVO(ArrayList list) {
		// Cleared first, so a null list leaves an empty table rather than the previous accounts.
		getDataBox().clear();
		if (list == null) {
			return;
		}
		// The first pass indexes every account by number before any linking. A child can therefore
		// come before its up-level account in the list. With duplicate numbers, the later account
		// wins the map slot, so children attach to it, while both still get rows.
		Map<String, AccountsChartNode> nodes = new HashMap<String, AccountsChartNode>();
		List<AccountsChartNode> ordered = new ArrayList<AccountsChartNode>();
		for (Object o : list) {
			AccountsChartVO vo = (AccountsChartVO) o;
			AccountsChartNode node = new AccountsChartNode(vo);
			node.setName(vo.getAccountNumber());
			nodes.put(vo.getAccountNumber(), node);
			ordered.add(node);
		}
		List<AccountsChartNode> roots = new ArrayList<AccountsChartNode>();
		for (AccountsChartNode node : ordered) {
			String parentNumber = node.getVO().getUpLevelAccount();
			AccountsChartNode parent = parentNumber == null ? null : nodes.get(parentNumber);
			// An account becomes a top row when its up-level is null, missing from the list, or
			// its own number; the self check keeps a node from becoming its own parent. For
			// example, 1000 (no up-level), 1100 (up 1000) and 1110 (up 1100) give 1000 at the top,
			// 1100 under it and 1110 under 1100.
			if (parent != null && parent != node) {
				node.setParent(parent);
			} else {
				roots.add(node);
			}
		}
		// Only the top nodes are added here; every other node is only given its parent.
		for (AccountsChartNode root : roots) {
			addElement(root);
		}
		packColumns();
	}
}
