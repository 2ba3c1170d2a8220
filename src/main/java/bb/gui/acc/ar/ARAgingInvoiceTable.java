/*
 * Builds the invoice-level table of the aging report in its constructor and registers the columns
 * for BB2Node rows. The isPrint flag switches the customer and invoice columns between link
 * renderers on screen and plain centered text in a printout. The customer name column takes
 * whatever width is left over.
 */
package bb.gui.acc.ar;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftHyperRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The invoice level of the aging report (TempArApAgingVO rows): customer, invoice, dates, customer
 * PO, total, paid and balance due.
 */
public class ARAgingInvoiceTable extends HyperElementTable {

	/**
	 * @param isPrint true for a printout (no links)
	 */
	public ARAgingInvoiceTable(boolean isPrint) {
		super();
		// On screen, the customer id column passes true as its third argument and uses
		// CVAddressRenderer. For print it passes false and uses CenteredRenderer; the invoice
		// number column below switches the same way with InvoiceRenderer.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.CustomerId", AccountingUtil.getString("ARAgingInvoiceByIdListUI.CustomerID"),
				!isPrint, isPrint ? new CenteredRenderer() : new CVAddressRenderer()));
		// The name column always passes false, but on screen it still uses LeftHyperRenderer; it
		// is the only column allowed extra width.
		ElementAttribute name = HyperElementTable.createClientProperty("bb2.CustomerName", AccountingUtil.getString("ARAgingInvoiceByIdListUI.Customer"),
				false, isPrint ? new CenteredRenderer() : new LeftHyperRenderer());
		name.setExtraWidthAssignable(true);
		attributes.add(name);
		attributes.add(HyperElementTable.createClientProperty("bb2.Currency", AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ArApNumber", AccountingUtil.getString("ARAgingInvoiceByIdListUI.Invoice"), !isPrint,
				isPrint ? new CenteredRenderer() : new InvoiceRenderer()));
		// The invoice date and due date use DateRenderer, and the total, paid and balance columns
		// after them use the two-decimal renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.ArApDate", AccountingUtil.getString("ARAgingInvoiceByIdListUI.DateInv"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PayDate", AccountingUtil.getString("ARAgingInvoiceByIdListUI.DueDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PoNumber", AccountingUtil.getString("ARAgingInvoiceByIdListUI.CustomerPO"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ArApTotal", AccountingUtil.getString("ARAgingInvoiceByIdListUI.TotalDue"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Paid", AccountingUtil.getString("ARAgingInvoiceByIdListUI.AmtPaid"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Due", AccountingUtil.getString("ARAgingInvoiceByIdListUI.BalDue"), false,
				new NumberwithTwoRenderer()));
		registerElementClassAttributes(BB2Node.class, attributes);
		// initExtendColumn runs after the attributes are registered.
		initExtendColumn();
		// The table is made editable in both screen and print mode.
		setEditable(true);
	}
}
