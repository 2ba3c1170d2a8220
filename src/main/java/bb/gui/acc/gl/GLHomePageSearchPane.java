/*
 * Builds the general ledger search pane for one account over a date range, optionally narrowed to
 * one transaction type and a check number, and shows it as a paged GeneralLedgerListUI. The
 * account is required, and everything else is optional. Three server calls share the same filters.
 * One counts the rows, one fetches a page with the current language code, and one returns the
 * totals for the info pane. All three must be changed together to stay consistent.
 */
package bb.gui.acc.gl;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.TransactionTypeWithNULLComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The ledger of an account over a date range, optionally of one transaction type or check number,
 * with its starting, period and ending balances. Input index order: 0 account, 1 from, 2 to, 3
 * transaction type, 4 check number.
 */
public class GLHomePageSearchPane extends HomePageMultiRowSearchPane {

	public GLHomePageSearchPane() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon"),
				AccountingUtil.getString("GLHomePageSearchPane.TransactionType"),
				AccountingUtil.getString("GLHomePageSearchPane.CheckNumber") },
				new JComponent[] {
				new CompanyUnitAccountPickPane(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new TransactionTypeWithNULLComboBox(),
				new JTextField() },
				AccountingUtil.getString("GLHomePageSearchPane.SearchGeneralLedger"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Without an account no list UI is built, and the method returns null.
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				((CompanyUnitAccountPickPane) getInputComponent(0)).getTextField(), this)) {
			return null;
		}
		// The list UI extends GeneralLedgerListUI, which is why getInfoPaneData is overridden
		// here. No action manager override appears in this pane.
		AbstractListUI ui = new GeneralLedgerListUI() {
			private String getCompanyUnit() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[0];
			}

			private String getAccount() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[1];
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private String getTransactionType() {
				Object value = getValue(3);
				return value == null ? null : value.toString();
			}

			private String getCheckNumber() {
				return (String) getValue(4);
			}

			public int getTotalCount() throws ServerActionException {
				// The two nulls and the check number sit in the same positions as in the find and
				// total calls. The transaction type travels as an array from getTransactionTypes.
				return AccountingServerActionManager.getInstance().getGeneralLedgerCountByDate(getCompanyUnit(), getAccount(), getFromDate(), getToDate(), getTransactionTypes(), null, null, getCheckNumber());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Beyond the count filters, the page fetch also passes the client language code
				// and a constant 0, followed by the paging window.
				return AccountingServerActionManager.getInstance().findGeneralLedgerByDate(getCompanyUnit(), getAccount(), ClientContext.getLanguageCode(), getFromDate(), getToDate(), getTransactionTypes(), null, null, 0, getCheckNumber(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchPane.GeneralLedger") + " " + getAccount() + " " + AccountPickPane.getDescriptionForAccount(getAccount());
			}

			private String[] getTransactionTypes() {
				// An empty or missing combo value means no type filter, so null is sent. Otherwise
				// the single chosen type is wrapped, for example "X" becomes {"X"}.
				String type = getTransactionType();
				return ClientUtil.stringIsEmpty(type) ? null : new String[] { type };
			}

			public Object getInfoPaneData() throws ServerActionException {
				// The totals are fetched by their own server call on each request, using the same
				// filters as the count, so they do not depend on any page having been loaded.
				return AccountingServerActionManager.getInstance().getGeneralLedgerTotalByDate(getCompanyUnit(), getAccount(), getFromDate(),
						getToDate(), getTransactionTypes(), null, null, getCheckNumber());
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchPane.GeneralLedger"));
		return ui;
	}
}
