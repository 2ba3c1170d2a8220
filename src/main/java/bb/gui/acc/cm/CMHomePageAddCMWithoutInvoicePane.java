/*
 * Supplies the home page with an ARAddPane built with true, under the title for a credit memo
 * added without an invoice.
 */
package bb.gui.acc.cm;

import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARAddPane;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a credit memo for no invoice: an amount credited to a customer.
 */
public class CMHomePageAddCMWithoutInvoicePane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new ARAddPane(true);
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("CMHomePageAddCMWithoutInvoicePane.AddCreditMemoWithoutInvoice");
	}
}
