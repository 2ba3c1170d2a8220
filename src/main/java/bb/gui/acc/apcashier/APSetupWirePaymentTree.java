/*
 * Builds and shows the two level tree of a wire transfer check run. setVO sorts the run items by
 * vendor and payable number and puts one vendor row above each vendor's item rows. It then sums
 * each vendor's amounts and shows a wire number on the vendor row when all of that vendor's items
 * share one. The isAP flag only changes the headers of the number and invoice columns.
 * isCellEditable makes only AccountPayableCheckRunItemVOAddNode rows editable, and the wire column
 * only while the editable flag is set; AccountPayableCheckRunItemVOAddNode passes a wire number
 * typed on a vendor row down to its items.
 */
package bb.gui.acc.apcashier;

import bb.common.AccountPayableCheckRunItemVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.APaymentRenderer;
import bb.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.table.TTableColumn;

/**
 * The items of an AP wire transfer check run (isAP) or prepayment run as a tree: a row per vendor
 * with the sums of its items, and below it a row per payable (or prepayment). The wire number can
 * be typed on an item row, or on a vendor row, which gives it to all its items.
 */
public class APSetupWirePaymentTree extends HyperTTreeTable {

	/**
	 * Chooses between payable and prepayment headers; it is read only while createAttributes
	 * builds the columns, so the constructor sets it before that call.
	 */
	private boolean isAP;

	/**
	 * Kept apart from the base table's flag because isCellEditable consults it for the wire column
	 * alone.
	 */
	private boolean editable = true;

	public APSetupWirePaymentTree(TDataBox box, boolean isAP) {
		super();
		this.isAP = isAP;
		// With a null box the base table's own box stays in use.
		if (box != null)
			setDataBox(box);
		setElementClass(BB2Node.class);
		registerElementClassAttributes(BB2Node.class, createAttributes());
		initExtendColumn();
		getTree().setRootVisible(false);
		setElementIconGenerator();
		// The tree column shows each row's name, which is the vendor id on vendor rows and the
		// payable number on item rows, hence the vendor header.
		TTableColumn treeColumn = getColumnByName(TREE_COLUMN);
		if (treeColumn != null)
			treeColumn.setDisplayName(AccountingUtil.getString("APSetupWirePaymentTree.Vendor"));
		// Passes the default through setEditable so that this flag and the base table agree from
		// the start.
		setEditable(editable);
	}

	private List<ElementAttribute> createAttributes() {
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(HyperElementTable.createClientProperty("bb2.pk.apNumber", isAP ? AccountingUtil.getString("APSetupWirePaymentTree.AP")
				: AccountingUtil.getString("APSetupWirePaymentTree.Prepayment"), true, new APaymentRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.vendorId", AccountingUtil.getString("APSetupWirePaymentTree.VendorID"), true,
				new VendorRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.vendorInvoice", isAP ? AccountingUtil
				.getString("APSetupWirePaymentTree.VendorInvoice") : AccountingUtil.getString("APSetupWirePaymentTree.PurchaseOrder"), false,
				new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.payDate", AccountingUtil.getString("APSetupWirePaymentTree.DueDate"), false,
				new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("APSetupWirePaymentTree.Currency"), false,
				new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.apTotal", AccountingUtil.getString("APSetupWirePaymentTree.Total"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.due", AccountingUtil.getString("APSetupWirePaymentTree.Due"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.toBePaid", AccountingUtil.getString("APSetupWirePaymentTree.ToBePaid"), false,
				new NumberwithTwoRenderer()));
		ElementAttribute wire = HyperElementTable.createClientProperty(AccountPayableCheckRunItemVOAddNode.CHECK_NUMBER, AccountingUtil
				.getString("APSetupWirePaymentTree.Wire"), true, new CenteredRenderer());
		wire.setExtraWidthAssignable(true);
		list.add(wire);
		list.add(HyperElementTable.createClientProperty("bb2.transactionNo", AccountingUtil.getString("APSetupWirePaymentTree.TransactionNo"),
				false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("APSetupWirePaymentTree.Status"), false,
				new CenteredRenderer()));
		return list;
	}

	/**
	 * Shows the items of the run, grouped by vendor (vendors and items in number order), in place
	 * of the rows shown.
	 */
	public void setVO(Set<AccountPayableCheckRunItemVO> items) {
		// The rows shown are dropped first, so a null set leaves an empty tree.
		getDataBox().clear();
		if (items == null)
			return;
		// Orders by vendor id, then payable number, with null read as empty. The identity hash
		// tie-break is there because a TreeSet drops elements its comparator calls equal, so two
		// distinct items with the same vendor and number would otherwise be merged into one.
		TreeSet<AccountPayableCheckRunItemVO> sorted = new TreeSet<AccountPayableCheckRunItemVO>(new Comparator<AccountPayableCheckRunItemVO>() {
			public int compare(AccountPayableCheckRunItemVO a, AccountPayableCheckRunItemVO b) {
				int c = compareText(a.getVendorId(), b.getVendorId());
				if (c != 0)
					return c;
				c = compareText(a.getPk() == null ? null : a.getPk().getApNumber(), b.getPk() == null ? null : b.getPk().getApNumber());
				if (c != 0)
					return c;
				return a == b ? 0 : (System.identityHashCode(a) < System.identityHashCode(b) ? -1 : 1);
			}
		});
		sorted.addAll(items);

		Map<String, AccountPayableCheckRunItemVOAddNode> vendors = new LinkedHashMap<String, AccountPayableCheckRunItemVOAddNode>();
		for (AccountPayableCheckRunItemVO item : sorted) {
			// Items without a vendor id are grouped under one vendor row named with an empty
			// string. Because items arrive sorted, each vendor row is added just before its first
			// item and takes that item's currency.
			String vendorId = item.getVendorId() == null ? "" : item.getVendorId();
			AccountPayableCheckRunItemVOAddNode parent = vendors.get(vendorId);
			if (parent == null) {
				parent = new AccountPayableCheckRunItemVOAddNode();
				parent.setName(vendorId);
				parent.putClientProperty("bb2.currency", item.getCurrency());
				vendors.put(vendorId, parent);
				getDataBox().addElement(parent);
			}
			AccountPayableCheckRunItemVOAddNode node = new AccountPayableCheckRunItemVOAddNode(item);
			node.setParent(parent);
			getDataBox().addElement(node);
		}
		// Sums and the shared wire number need every child attached, so they are done after the
		// loop. Setting the number on the vendor row passes the same value down to its items,
		// which already hold it.
		for (AccountPayableCheckRunItemVOAddNode parent : vendors.values()) {
			parent.updateSums();
			String number = commonWireNumber(parent);
			if (number != null)
				parent.putClientProperty(AccountPayableCheckRunItemVOAddNode.CHECK_NUMBER, number);
		}
		getTree().expandAll();
		packColumns();
	}

	/**
	 * The wire number all items of the vendor share, else null.
	 */
	private static String commonWireNumber(AccountPayableCheckRunItemVOAddNode parent) {
		// Items numbered W1 and W1 give W1, while W1 and W2 give null. Any blank or null number
		// gives null, and so does a vendor row with no children, because number is still null at
		// the end.
		String number = null;
		for (Object child : parent.getChildren()) {
			String n = ((AccountPayableCheckRunItemVOAddNode) child).getCheckNumber();
			if (n == null || n.trim().length() == 0)
				return null;
			if (number == null)
				number = n;
			else if (!number.equals(n))
				return null;
		}
		return number;
	}

	private static int compareText(String a, String b) {
		if (a == null)
			a = "";
		if (b == null)
			b = "";
		return a.compareTo(b);
	}

	/**
	 * Stores the flag before passing it on, because isCellEditable reads it for the wire column.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		super.setEditable(editable);
	}

	/**
	 * Rows that are not AccountPayableCheckRunItemVOAddNode, and cells without a column, are never
	 * editable. Columns other than the wire column stay editable whenever the base table allows
	 * it, and the wire column also needs the editable flag.
	 */
	public boolean isCellEditable(int row, int column) {
		if (!super.isCellEditable(row, column))
			return false;
		Element element = getElementByRowIndex(row);
		TTableColumn c = getColumnByIndex(column);
		if (!(element instanceof AccountPayableCheckRunItemVOAddNode) || c == null)
			return false;
		String key = c.getElementAttribute() == null ? null : c.getElementAttribute().getClientPropertyKey();
		if (!AccountPayableCheckRunItemVOAddNode.CHECK_NUMBER.equals(key))
			// the links
			return true;
		return editable;
	}
}
