/*
 * Shows an invoice or credit memo inside a JTabbedPane that holds one tab at a time. That tab is
 * either the item table with a grid of totals below it, or a scroll pane of payment transactions.
 * setVO fills both, and the payment rows come from a server call keyed on the invoice number.
 * showPayablePane and showAccountingInfoPane swap which tab is present. createItemTable is shared
 * with CMPrintGenerator, so the screen and the printout lay out items with the same columns.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARPaymentTable;
import bb.gui.base.BB2Node;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.RevRenderer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * The items of an invoice or credit memo with its totals, and (on a second tab) its accounting
 * information: the transactions that paid it.
 */
public class CMInvoiceUITablePane extends JPanel {

	private JTabbedPane tab = new JTabbedPane();

	/**
	 * Built by the static factory that the print code also calls, so both tables have the same
	 * columns.
	 */
	private HyperElementTable itemTable = createItemTable();

	/**
	 * Built with false and "AR"; the printout builds its own with true and "CM".
	 */
	private ARPaymentTable paymentTable = new ARPaymentTable(false, "AR");

	/**
	 * Kept as fields so a tab swap re-adds the same filled components instead of rebuilding them.
	 */
	private JPanel itemPane = new JPanel(new BorderLayout());

	private JScrollPane paymentPane = new JScrollPane(paymentTable);

	/**
	 * Right-aligned displays written only by setVO.
	 */
	private JTextField txtSubTotal = new DisplayTextField(JTextField.RIGHT);
	private JTextField txtDiscount = new DisplayTextField(JTextField.RIGHT);
	private JTextField txtTax = new DisplayTextField(JTextField.RIGHT);
	private JTextField txtFreight = new DisplayTextField(JTextField.RIGHT);
	private JTextField txtGrandTotal = new DisplayTextField(JTextField.RIGHT);
	private JTextField txtPaid = new DisplayTextField(JTextField.RIGHT);
	private JTextField txtDue = new DisplayTextField(JTextField.RIGHT);

	public CMInvoiceUITablePane() {
		super(new BorderLayout());

		itemPane.add(new JScrollPane(itemTable), BorderLayout.CENTER);
		// Two rows of four cells hold seven totals, so the last cell stays empty; the add order
		// below fills the cells row by row.
		JPanel totalPane = new JPanel(new GridLayout(2, 4, 5, 3));
		totalPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.SubTotal"), txtSubTotal));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Discount"), txtDiscount));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Tax"), txtTax));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Freight"), txtFreight));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal"), txtGrandTotal));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Paid"), txtPaid));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"), txtDue));
		itemPane.add(totalPane, BorderLayout.SOUTH);
		add(tab, BorderLayout.CENTER);
		// The item tab is the one shown at the start.
		showPayablePane();
	}

	/**
	 * The table of the items (AccountsReceivableItemVO rows) of an invoice or credit memo.
	 */
	static HyperElementTable createItemTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Columns appear in the order they are added, and column 0 (the item number) is the column
		// CMPrintGenerator sorts on.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.invoiceItemNumber", AccountingUtil.getString("ARInvoiceItemTable.Item"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
				AccountingUtil.getString("ARInvoiceItemTable.Part"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", AccountingUtil.getString("ARInvoiceItemTable.Rev"), false,
				new RevRenderer()));
		ElementAttribute description = HyperElementTable.createClientProperty("bb2.description",
				AccountingUtil.getString("ARInvoiceItemTable.Description"), false);
		// Only the description column may take extra width when the table is wider than its
		// columns.
		description.setExtraWidthAssignable(true);
		attributes.add(description);
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyOrdered", AccountingUtil.getString("ARInvoiceItemTable.QtyOrdered"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped", AccountingUtil.getString("ARInvoiceItemTable.QtyShipped"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.unit", AccountingUtil.getString("ARInvoiceItemTable.Unit"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", AccountingUtil.getString("ARInvoiceItemTable.Price"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.discount", AccountingUtil.getString("ARInvoiceItemTable.Discount"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arNet", AccountingUtil.getString("ARInvoiceItemTable.ExtPrice"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("ARInvoiceItemTable.Status"), false,
				new StatusRenderer()));
		// The columns are registered for BB2Node rows, and installed data is shown through them.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

	private static JPanel createTotal(String label, JTextField field) {
		JPanel pane = new JPanel(new BorderLayout(5, 0));
		pane.add(new JLabel(label), BorderLayout.WEST);
		pane.add(field, BorderLayout.CENTER);
		ClientUtil.setHighlightComponent(field);
		return pane;
	}

	private static String money(BigDecimal value) {
		// A null amount prints exactly as BigDecimal.ZERO does, never blank.
		return ClientUtil.getNumberStringWithTwoDigits(value == null ? BigDecimal.ZERO : value);
	}

	/**
	 * Shows the items, totals and payments of the invoice or credit memo.
	 */
	public void setVO(AccountsReceivableVO vo) {
		if (vo == null) {
			return;
		}
		// Items and totals are set before the server call, so a failed payment lookup still leaves
		// them shown.
		itemTable.installTableData(vo.getAccountsReceivableItems());
		txtSubTotal.setText(money(vo.getSubUnitTotal()));
		txtDiscount.setText(money(vo.getSubDiscountTotal()));
		txtTax.setText(money(vo.getTaxTotal()));
		txtFreight.setText(money(vo.getFreightTotal()));
		txtGrandTotal.setText(money(vo.getGrandTotal()));
		txtPaid.setText(money(vo.getPaid()));
		txtDue.setText(money(vo.getAmountDue()));
		try {
			// Index 0 with length Integer.MAX_VALUE asks for every accounting row of the invoice
			// in one page.
			paymentTable.installTableData(AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0,
					Integer.MAX_VALUE));
		} catch (ServerActionException e) {
			// On failure the error is shown and installTableData is skipped, so the earlier
			// payment rows stay in the table.
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Shows the accounting information in place of the items.
	 */
	public void showAccountingInfoPane() {
		// Removing all tabs first keeps exactly one tab; revalidate then lays out the new content.
		tab.removeAll();
		tab.add(paymentPane, AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
		revalidate();
	}

	/**
	 * Shows the items in place of the accounting information.
	 */
	public void showPayablePane() {
		// Same swap as showAccountingInfoPane, putting the item pane back.
		tab.removeAll();
		tab.add(itemPane, AccountingUtil.getString("ARInvoiceUITablePane.Items"));
		revalidate();
	}
}
