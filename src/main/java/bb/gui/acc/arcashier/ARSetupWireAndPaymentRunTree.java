/*
 * setVO builds the tree from a set of ARPaymentRunItemVO, isCellEditable decides where the user
 * may type, and getItems gives the edited items back. The rows are ARPaymentRunItemVOAddNode
 * objects in the data box. One customer row is made per distinct customer id, and each item row is
 * parented to it, so sums and the passing down of payment number and memo happen in that node
 * class.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunItemVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.ArPrepayRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.SORenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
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
 * The items of an AR payment run (isAR) or prepayment run as a tree: a row per customer with the
 * sums of its items, and below it a row per invoice (or prepayment). On an item row the amount
 * paid, the payment (check or wire) number and the memo can be typed; on a customer row the
 * payment number and memo, which go to all its items.
 */
public class ARSetupWireAndPaymentRunTree extends HyperTTreeTable {

	/**
	 * Fixed at construction. createAttributes reads it, so it must be set before the attributes
	 * are registered.
	 */
	private boolean isAR;

	/**
	 * Copy of the last setEditable value; it starts true, and the constructor applies it.
	 */
	private boolean editable = true;

	public ARSetupWireAndPaymentRunTree(TDataBox box, boolean isAR) {
		super();
		this.isAR = isAR;
		if (box != null)
			setDataBox(box);
		setElementClass(BB2Node.class);
		registerElementClassAttributes(BB2Node.class, createAttributes());
		initExtendColumn();
		getTree().setRootVisible(false);
		setElementIconGenerator();
		TTableColumn treeColumn = getColumnByName(TREE_COLUMN);
		// The tree column shows the node names: customer id and name on customer rows, invoice
		// number on item rows.
		if (treeColumn != null)
			treeColumn.setDisplayName(AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Customer"));
		setEditable(editable);
	}

	private List<ElementAttribute> createAttributes() {
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(HyperElementTable.createClientProperty("bb2.pk.invoiceNumber", isAR ? AccountingUtil
				.getString("ARSetupWireAndPaymentRunTree.Invoice") : AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Prepayment"), true,
				isAR ? new InvoiceRenderer() : new ArPrepayRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.soNumber", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.SalesOrder"), true,
				new SORenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.poNumber", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.CustomerPO"), false,
				new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.dateInvoiced", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Date"), false,
				new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.payDate", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.DueDate"), false,
				new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Currency"), false,
				new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.arTotal", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Total"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.paidToDate", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.PaidToDate"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.due", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Due"), false,
				new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.paid", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Paid"), true,
				BigDecimal.class, new NumberwithTwoRenderer(), "bb.gui.base.BB2BigDecimalEditor"));
		list.add(HyperElementTable.createClientProperty("bb2.paymentNumber", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Payment"), true,
				new CenteredRenderer()));
		ElementAttribute memo = HyperElementTable.createClientProperty("bb2.memo", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Memo"),
				true, new CenteredRenderer());
		memo.setExtraWidthAssignable(true);
		list.add(memo);
		list.add(HyperElementTable.createClientProperty("bb2.transactionNo", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.TransactionNo"),
				false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("ARSetupWireAndPaymentRunTree.Status"), false,
				new CenteredRenderer()));
		return list;
	}

	/**
	 * Shows the items of the run, grouped by customer (customers and items in number order), in
	 * place of the rows shown.
	 */
	public void setVO(Set<ARPaymentRunItemVO> items) {
		getDataBox().clear();
		if (items == null)
			return;
		// The tie-break on identity keeps two distinct items that share a customer and invoice
		// number, because a TreeSet drops any element that compares equal to one it already holds.
		TreeSet<ARPaymentRunItemVO> sorted = new TreeSet<ARPaymentRunItemVO>(new Comparator<ARPaymentRunItemVO>() {
			public int compare(ARPaymentRunItemVO a, ARPaymentRunItemVO b) {
				int c = compareText(a.getCustomerId(), b.getCustomerId());
				if (c != 0)
					return c;
				c = compareText(a.getPk() == null ? null : a.getPk().getInvoiceNumber(), b.getPk() == null ? null : b.getPk()
						.getInvoiceNumber());
				if (c != 0)
					return c;
				return a == b ? 0 : (System.identityHashCode(a) < System.identityHashCode(b) ? -1 : 1);
			}
		});
		sorted.addAll(items);

		// The LinkedHashMap keeps customers in the order first met, which is customer id order
		// because the items are sorted.
		Map<String, ARPaymentRunItemVOAddNode> customers = new LinkedHashMap<String, ARPaymentRunItemVOAddNode>();
		for (ARPaymentRunItemVO item : sorted) {
			// Items with no customer id are grouped under the empty id.
			String customerId = item.getCustomerId() == null ? "" : item.getCustomerId();
			ARPaymentRunItemVOAddNode parent = customers.get(customerId);
			if (parent == null) {
				parent = new ARPaymentRunItemVOAddNode();
				String name = item.getCustomerAddressInfo() == null ? null : item.getCustomerAddressInfo().getName();
				// For example, id C1 with name North gives C1 North; with no name the row shows
				// just C1.
				parent.setName(ClientUtil.isNullObject(name) ? customerId : customerId + " " + name);
				// A customer row's currency is that of its first item in sort order.
				parent.putClientProperty("bb2.currency", item.getCurrency());
				customers.put(customerId, parent);
				// The customer row enters the data box before any of its items, so each item's
				// parent is already present when the item is added.
				getDataBox().addElement(parent);
			}
			ARPaymentRunItemVOAddNode node = new ARPaymentRunItemVOAddNode(item);
			node.setParent(parent);
			getDataBox().addElement(node);
		}
		// Sums and the shared payment number are set only after every item row exists, because
		// both read all the children.
		for (ARPaymentRunItemVOAddNode parent : customers.values()) {
			parent.updateSums();
			String number = commonPaymentNumber(parent);
			// Putting the number on the customer row also hands it to each item row through the
			// node's override.
			if (number != null)
				parent.putClientProperty(ARPaymentRunItemVOAddNode.PAYMENT_NUMBER, number);
		}
		getTree().expandAll();
		packColumns();
	}

	/**
	 * The payment number all items of the customer share, else null.
	 */
	private static String commonPaymentNumber(ARPaymentRunItemVOAddNode parent) {
		// For example, children with 1001 and 1001 give 1001, while 1001 and 1002 give null. Any
		// blank number gives null, and so does a customer row with no children.
		String number = null;
		for (Object child : parent.getChildren()) {
			String n = ((ARPaymentRunItemVOAddNode) child).getCheckNum();
			if (n == null || n.trim().length() == 0)
				return null;
			if (number == null)
				number = n;
			else if (!number.equals(n))
				return null;
		}
		return number;
	}

	/**
	 * Null counts as the empty string, so items without a customer id or invoice number sort
	 * first.
	 */
	private static int compareText(String a, String b) {
		if (a == null)
			a = "";
		if (b == null)
			b = "";
		return a.compareTo(b);
	}

	/**
	 * The items of the rows shown.
	 */
	public Collection<ARPaymentRunItemVO> getItems() {
		// Walks every element of the data box and keeps the items of item rows; customer rows hold
		// none and are skipped.
		ArrayList<ARPaymentRunItemVO> list = new ArrayList<ARPaymentRunItemVO>();
		for (Object o : getDataBox().getAllElements()) {
			if (o instanceof ARPaymentRunItemVOAddNode && ((ARPaymentRunItemVOAddNode) o).getItem() != null)
				list.add(((ARPaymentRunItemVOAddNode) o).getItem());
		}
		return list;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		super.setEditable(editable);
	}

	/**
	 * Rows that are not run nodes never accept typing. Columns other than paid, payment number and
	 * memo pass once the inherited check passes, even when editable is false. The input columns
	 * also need editable, and a customer row takes a payment number or memo but not an amount.
	 */
	public boolean isCellEditable(int row, int column) {
		if (!super.isCellEditable(row, column))
			return false;
		Element element = getElementByRowIndex(row);
		TTableColumn c = getColumnByIndex(column);
		if (!(element instanceof ARPaymentRunItemVOAddNode) || c == null)
			return false;
		String key = c.getElementAttribute() == null ? null : c.getElementAttribute().getClientPropertyKey();
		boolean input = "bb2.paid".equals(key) || ARPaymentRunItemVOAddNode.PAYMENT_NUMBER.equals(key) || ARPaymentRunItemVOAddNode.MEMO.equals(key);
		if (!input)
			// the links
			return true;
		if (!editable)
			return false;
		ARPaymentRunItemVOAddNode node = (ARPaymentRunItemVOAddNode) element;
		// the amount is paid per item
		return !(node.isCustomerRow() && "bb2.paid".equals(key));
	}
}
