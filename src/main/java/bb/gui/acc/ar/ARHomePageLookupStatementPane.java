/*
 * Opens a customer's statement. The pane reads the customer, currency and as-of date and hands
 * them to ARInvoiceActionManager.showCustomerStatementUI. It always returns null, because that
 * call opens the statement window itself.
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
 * The statement of a customer in a currency as of a date: its open invoices and prepayments with their totals.
 */
public class ARHomePageLookupStatementPane extends HomePageMultiRowSearchPane {

	public ARHomePageLookupStatementPane() {
		super(new String[] { AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"), AccountingUtil.getString("ARHomepageShipperSearchPane.Currency"),
				AccountingUtil.getString("ARHomePageLookupStatementPane.AsOf") },
				new JComponent[] { new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), new CurrencyComboBox(true), new JDatePicker() },
				AccountingUtil.getString("ARHomePageLookupStatementPane.LookupStatement"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The customer text is trimmed and upper-cased before use; for example, " c1 " becomes
		// "C1".
		String customer = ((AddressBrowserPickPane) getInputComponent(0)).getText().trim().toUpperCase();
		if (customer.length() == 0) {
			// A blank customer prompts for the required picker, and nothing opens.
			CommonUI.showInputRequied(getInputComponent(0), AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"));
			return null;
		}
		Object selected = ((CurrencyComboBox) getInputComponent(1)).getSelectedItem();
		// No selection or an empty item both become null.
		String currency = selected == null || selected.toString().length() == 0 ? null : selected.toString();
		Date asOf = ((JDatePicker) getInputComponent(2)).getSelectedDate();
		// The four-argument overload is used here, without the "BILLTO" argument of the bill-to
		// lookup.
		ARInvoiceActionManager.showCustomerStatementUI(this, customer, asOf, currency);
		return null;
	}
}
