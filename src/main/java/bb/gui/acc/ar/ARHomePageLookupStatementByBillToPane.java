/*
 * Opens the statement for a bill-to address. The pane reads the customer, currency and as-of date
 * and hands them to ARInvoiceActionManager.showCustomerStatementUI with "BILLTO". It always
 * returns null, because the statement window is opened by that call rather than returned to the
 * home page.
 */
package bb.gui.acc.ar;

import bb.common.Constant;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Date;

import javax.swing.JComponent;

/**
 * The statement of a bill-to address in a currency as of a date: the open invoices billed to it and its prepayments with their totals.
 */
public class ARHomePageLookupStatementByBillToPane extends HomePageMultiRowSearchPane {

	public ARHomePageLookupStatementByBillToPane() {
		super(new String[] { AccountingUtil.getString("ARHomePageLookupStatementByBillToPane.BillTo"), AccountingUtil.getString("ARHomepageShipperSearchPane.Currency"),
				AccountingUtil.getString("ARHomePageLookupStatementPane.AsOf") },
				new JComponent[] { new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), new CurrencyComboBox(true), new JDatePicker() },
				AccountingUtil.getString("ARHomePageLookupStatementPane.LookupStatementByBillTo"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The customer text is trimmed and upper-cased, so " c1 " is sent as "C1".
		String customer = ((AddressBrowserPickPane) getInputComponent(0)).getText().trim().toUpperCase();
		if (customer.length() == 0) {
			// A blank customer points the user at the required picker, and nothing opens.
			CommonUI.showInputRequied(getInputComponent(0), AccountingUtil.getString("ARHomePageLookupStatementByBillToPane.BillTo"));
			return null;
		}
		Object selected = ((CurrencyComboBox) getInputComponent(1)).getSelectedItem();
		// No selection or an empty item both become null.
		String currency = selected == null || selected.toString().length() == 0 ? null : selected.toString();
		Date asOf = ((JDatePicker) getInputComponent(2)).getSelectedDate();
		// "BILLTO" is the extra argument that separates this lookup from the plain customer
		// statement, which calls the overload without it.
		ARInvoiceActionManager.showCustomerStatementUI(this, customer, "BILLTO", asOf, currency);
		return null;
	}
}
