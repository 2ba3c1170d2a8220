/*
 * Offers the date kinds an AR search can filter on, handing their fixed keys to DateTypeComboBox
 * in invoice, due, then paid order.
 */
package bb.gui.acc.ar;

import bb.gui.swing.DateTypeComboBox;

/**
 * The date an AR search filters on. The items are the raw keys the server understands: the
 * invoice date (also the server's default for anything else), the due date and the paid date.
 */
public class InvoiceDateTypeComboBox extends DateTypeComboBox {

	public static final String INVOICE_DATE = "INVOICEDATE";
	public static final String DUE_DATE = "DUEDATE";
	public static final String DATE_PAID = "DATEPAID";

	public InvoiceDateTypeComboBox() {
		super(new String[] { INVOICE_DATE, DUE_DATE, DATE_PAID });
	}
}
