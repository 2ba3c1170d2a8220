/*
 * Builds a credit memo search pane of six inputs, optionally filled in for a customer, a date
 * range and a status, and on search an invoice list whose count, page and title all read those
 * inputs by index. Because createActionManager is overridden, the rows of that list get
 * CMActionManager actions.
 */
package bb.gui.acc.cm;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARInvoiceListUI;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Credit memos by date range (credit memo or transaction date), customer, status and credit
 * account. Input index order: 0 by transaction date, 1 from, 2 to, 3 customer, 4 status, 5
 * account.
 */
public class CMHomePageByDateSearchCMPane extends HomePageMultiRowSearchPane {

	public CMHomePageByDateSearchCMPane() {
		// The default search runs from ClientUtil.getMonthFirstDay() to now, with status "ALL", no
		// customer and false for useTransactedDate.
		this(null, ClientUtil.getMonthFirstDay(), new Date(), "ALL", false);
	}

	/**
	 * The pane filled in: the customer's credit memos of the dates and status given.
	 */
	public CMHomePageByDateSearchCMPane(String customerId, Date fromDate, Date toDate, String status, boolean useTransactedDate) {
		super(new String[] { AccountingUtil.getString("CMHomePageByDateSearchCMPane.ByTransactionDate"),
				GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
				AccountingUtil.getString("APHomePageByDateSearchPane.ACCT") },
				new JComponent[] { new YesNoComboBox(useTransactedDate), new JDatePicker(fromDate), new JDatePicker(toDate),
						new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
						new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "ALL" }), new JTextField() },
				AccountingUtil.getString("CMHomePageByDateSearchCMPane.SearchCMByDate"));
		// Inputs 3 and 4 are cast to the types built above, so reordering the component array
		// breaks these lines; a null argument leaves that input as built.
		if (customerId != null) {
			((AddressBrowserPickPane) getInputComponent(3)).setText(customerId);
		}
		if (status != null) {
			((GeneralStatusComboBox) getInputComponent(4)).setSelectedItem(status);
		}
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ARInvoiceListUI ui = new ARInvoiceListUI(false) {
			private boolean isUseTransactedDate() {
				// Only a Boolean TRUE selects the transaction date; null reads as false.
				return Boolean.TRUE.equals(getValue(0));
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private String getCustomerId() {
				// Input 3 must yield a String or null; the cast fails on any other type.
				return (String) getValue(3);
			}

			private String getStatus() {
				Object value = getValue(4);
				return value == null ? null : value.toString();
			}

			private String getAccount() {
				return (String) getValue(5);
			}

			public int getTotalCount() throws ServerActionException {
				// The count and the page query send the same arguments, each with a fresh empty
				// HashMap, so the total agrees with the pages.
				return AccountingServerActionManager.getInstance().getCMByDateCount(null, getCustomerId(), getStatus(), getAccount(),
						null, isUseTransactedDate(), getFromDate(), getToDate(), new HashMap());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findCMByDate(null, getCustomerId(), getStatus(), getAccount(),
						null, isUseTransactedDate(), getFromDate(), getToDate(), new HashMap(), firstIndex, length);
			}

			public String getHeaderTitle() {
				// Each non-empty filter appends its label and value; for example, customer C7 and
				// no dates give the search title, a space, the customer label, a space and C7.
				String title = AccountingUtil.getString("CMHomePage.SearchCM");
				if (!ClientUtil.isNullObject(getCustomerId())) {
					title += " " + AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID") + " " + getCustomerId();
				}
				if (!ClientUtil.isNullObject(getFromDate())) {
					title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(getFromDate());
				}
				if (!ClientUtil.isNullObject(getToDate())) {
					title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getToDate());
				}
				return title;
			}

			protected AbstractActionManager createActionManager() {
				return new CMActionManager(this);
			}
		};
		ui.setTitle(AccountingUtil.getString("CMHomePage.SearchCM"));
		return ui;
	}
}
