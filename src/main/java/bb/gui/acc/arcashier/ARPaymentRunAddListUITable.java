/*
 * Sets up the columns of a flat table of BB2Node rows for picking receivables. The constructor
 * registers one client-property column per value, and beforeRowAdded gives each new row its
 * selection flag. The selection lives in the isSelect client property of each row, which is a
 * Boolean once beforeRowAdded has run.
 */
package bb.gui.acc.arcashier;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CheckBoxRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.ArPrepayRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.SORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The receivables a payment run or wire transfer may be set up for
 * (AccountReceivableInfoWithPrepayResult rows). The first column, the client property "isSelect",
 * is the check box picking the row; only it can be edited. The prepayment columns show what the
 * sales order of the invoice has prepaid and applied.
 */
public class ARPaymentRunAddListUITable extends HyperElementTable {

	/**
	 * Client property key of the check box column; it is public, so the row selection can be read
	 * under the same key outside this class.
	 */
	public static final String SELECT = "isSelect";

	public ARPaymentRunAddListUITable() {
		super();
		// Column order follows the order of this list. The third argument is true for the check
		// box and for the invoice, customer, sales order and prepayment number columns, and false
		// for the plain values.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Only this column gets a value class, Boolean, which matches the values beforeRowAdded
		// puts in.
		attributes.add(HyperElementTable.createClientProperty(SELECT, AccountingUtil.getString("ARPaymentRunAddListUITable.Select"), true,
				Boolean.class, new CheckBoxRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.invoiceNumber", AccountingUtil.getString("ARPaymentRunAddListUITable.Invoice"),
				true, new InvoiceRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil.getString("ARPaymentRunAddListUITable.CustomerID"),
				true, new CVAddressRenderer()));
		ElementAttribute name = HyperElementTable.createClientProperty("bb2.customerName",
				AccountingUtil.getString("ARPaymentRunAddListUITable.CustomerName"), false, new CenteredRenderer());
		// The customer name is the one column marked as able to take extra width.
		name.setExtraWidthAssignable(true);
		attributes.add(name);
		attributes.add(HyperElementTable.createClientProperty("bb2.salesOrderNumber",
				AccountingUtil.getString("ARPaymentRunAddListUITable.SalesOrder"), true, new SORenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.payDate", AccountingUtil.getString("ARPaymentRunAddListUITable.DueDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.grandTotal", AccountingUtil.getString("ARPaymentRunAddListUITable.GrandTotal"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.amountDue", AccountingUtil.getString("ARPaymentRunAddListUITable.AmountDue"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arpNumber", AccountingUtil.getString("ARPaymentRunAddListUITable.Prepayment"),
				true, new ArPrepayRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arPrepay", AccountingUtil.getString("ARPaymentRunAddListUITable.Prepay"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arPrepayGl", AccountingUtil.getString("ARPaymentRunAddListUITable.PrepayGL"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arPrepayApply",
				AccountingUtil.getString("ARPaymentRunAddListUITable.PrepayApplied"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arPrepayDue", AccountingUtil.getString("ARPaymentRunAddListUITable.PrepayDue"),
				false, new NumberwithTwoRenderer()));
		// The columns apply to every BB2Node row, and initExtendColumn runs only after they are
		// registered.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}

	/**
	 * Every row starts unchecked.
	 */
	protected void beforeRowAdded(BB2Node node) {
		// A value already set, true or false, is kept, so a row that arrives already picked stays
		// picked; only a missing value becomes false.
		if (node.getClientProperty(SELECT) == null) {
			node.putClientProperty(SELECT, Boolean.FALSE);
		}
	}
}
