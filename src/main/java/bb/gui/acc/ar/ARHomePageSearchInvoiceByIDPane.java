/*
 * Searches the invoices of one customer ID. The typed ID is normalised and handed to
 * ARInvoiceByCustomerIdListUI, which does the counting, paging, totals and printing.
 */
package bb.gui.acc.ar;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

/**
 * The invoices of a customer, with their totals per currency.
 */
public class ARHomePageSearchInvoiceByIDPane extends HomePageSingleRowSearchPane {

	public ARHomePageSearchInvoiceByIDPane() {
		super(AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"), new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
				AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.SearchARofID"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Trimming and upper-casing make " abc " and "ABC" search the same ID, and the same
		// normalised text appears in both titles.
		String input = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
		ARInvoiceListUI ui = new ARInvoiceByCustomerIdListUI(this, input);
		ui.setTitle(AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.ARofID") + " " + input);
		ui.setHeaderTitle(AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.ARofID") + " " + input);
		return ui;
	}
}
