/*
 * Sets up a six-column table of the general ledger transactions behind a payable, one row per
 * BB2Node, with each column bound to a client property. The type decides whether the amount column
 * shows received or paid. The print flag turns the transaction number from a rendered link into
 * centered text.
 */
package bb.gui.acc.ap;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.GeneralLedgerRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The accounting information of a payable: the general ledger transactions (GeneralLedgerVO rows)
 * that paid or received it, six columns. Printed, the transaction number is plain text.
 */
public class APPaymentTable extends HyperElementTable {

	/**
	 * @param isPrint true for a printout (no links)
	 * @param type "AR" or "CM" show the amount received, anything else the amount paid
	 */
	public APPaymentTable(boolean isPrint, String type) {
		super();
		// Case is ignored, so "ar" or "Cm" also count; a null type gives false and the paid
		// column.
		boolean received = "AR".equalsIgnoreCase(type) || "CM".equalsIgnoreCase(type);
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Only this column passes true as its third argument, and only on screen.
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionNumber",
				AccountingUtil.getString("PaymentTable.Transaction"), !isPrint,
				isPrint ? new CenteredRenderer() : new GeneralLedgerRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionDate",
				AccountingUtil.getString("PaymentTable.Date"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionType",
				AccountingUtil.getString("PaymentTable.Type"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.checkNumber",
				AccountingUtil.getString("PaymentTable.CheckNumber"), false, new CenteredRenderer()));
		// The property and the header switch together, so the column always shows the value its
		// title names.
		attributes.add(HyperElementTable.createClientProperty(received ? "bb2.received" : "bb2.paid",
				received ? AccountingUtil.getString("PaymentTable.Received") : AccountingUtil.getString("PaymentTable.Paid"),
				false, new NumberwithTwoRenderer()));
		ElementAttribute memo = HyperElementTable.createClientProperty("bb2.memo",
				AccountingUtil.getString("PaymentTable.Memo"), false);
		// Only the memo column takes any spare width.
		memo.setExtraWidthAssignable(true);
		attributes.add(memo);
		// The attributes apply to BB2Node elements; the extend column and the editable flag are
		// set only after this registration.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);
	}
}
