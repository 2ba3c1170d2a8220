/*
 * Builds the printed line-item table of the aging report with a single constructor. It registers
 * thirteen columns for BB2Node rows, and none of them is a link. Unlike the invoice-level table,
 * it is not set editable.
 */
package bb.gui.acc.ar;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The line item level of the aging report (InvoiceAgingItemListResult rows), for printing.
 */
public class ARAgingItemsTable extends HyperElementTable {

	public ARAgingItemsTable() {
		super();
		// The order of addition is the column order: dates, invoice, sales order and item
		// identifiers, part, description, quantities, customer, customer PO, due.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.DateInvoiced", AccountingUtil.getString("ARAgingReportPrintGenerator.DateInvoiced"),
				false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PayDate", AccountingUtil.getString("ARAgingReportPrintGenerator.DueDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.InvoiceNumber", AccountingUtil.getString("ARAgingReportPrintGenerator.Invoice"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.SalesOrderNumber", AccountingUtil.getString("ARAgingReportPrintGenerator.SO"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.InvoiceItemNumber", AccountingUtil.getString("ARAgingReportPrintGenerator.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", AccountingUtil.getString("ARAgingReportPrintGenerator.Part"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", AccountingUtil.getString("ARAgingReportPrintGenerator.Type"), false,
				new CenteredRenderer()));
		// Description passes true in place of a renderer, so it takes createClientProperty's
		// default rendering along with that flag.
		attributes.add(HyperElementTable.createClientProperty("bb2.Description", AccountingUtil.getString("ARAgingReportPrintGenerator.Description"),
				false, true));
		// Quantities use the same two-decimal renderer as the amounts.
		attributes.add(HyperElementTable.createClientProperty("bb2.QtyOrdered", AccountingUtil.getString("ARAgingReportPrintGenerator.QtyOrdered"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.QtyShipped", AccountingUtil.getString("ARAgingReportPrintGenerator.QtyShipped"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.CustomerId", AccountingUtil.getString("ARAgingReportPrintGenerator.Customer"),
				false, new CenteredRenderer()));
		// The customer PO column passes neither a renderer nor a flag.
		attributes.add(HyperElementTable.createClientProperty("bb2.CustomerPo", AccountingUtil.getString("ARAgingReportPrintGenerator.CustomerPO"),
				false));
		attributes.add(HyperElementTable.createClientProperty("bb2.Due", AccountingUtil.getString("ARAgingReportPrintGenerator.Due"), false,
				new NumberwithTwoRenderer()));
		// The columns are registered and then initExtendColumn is called; setEditable is never
		// called here.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}
}
