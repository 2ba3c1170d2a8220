/*
 * Builds a search pane for an account's balance per address over a date range, and turns its
 * inputs into a paged list UI. The constructor lays out labels and input components in matching
 * order. getSearchResultUI first requires an account, then returns an anonymous list UI. Its
 * getters read the pane inputs by index on every call. The two server calls, a count and a page
 * fetch, take the same company unit, account, dates and address, so the total and the pages
 * describe the same result set.
 */
package bb.gui.acc.gl;

import bb.common.AccountBalanceListResult;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

/**
 * The balance of an account per address (employee, customer or vendor) over a date range. Input
 * index order: 0 account, 1 address, 2 from, 3 to.
 */
public class GLHomePageSearchBalanceForEmployee extends HomePageMultiRowSearchPane {

	public GLHomePageSearchBalanceForEmployee() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new CompanyUnitAccountPickPane(),
				new AddressBrowserPickPane(),
				new JDatePicker(ClientUtil.getYearFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.SearchBalance"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// When the account text field is empty this check returns true, and the method returns
		// null instead of a list UI, so no server query runs without an account.
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				((CompanyUnitAccountPickPane) getInputComponent(0)).getTextField(), this)) {
			return null;
		}
		AbstractListUI ui = new AbstractListUI() {
			private String getCompanyUnit() {
				// Input 0 holds a two-element array of company unit then account. For example, a
				// pick of {"U1", "1100"} gives company unit "U1" and account "1100". No selection
				// yields null for both.
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[0];
			}

			private String getAccount() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[1];
			}

			private String getAddressId() {
				return (String) getValue(1);
			}

			private Date getFromDate() {
				return (Date) getValue(2);
			}

			private Date getToDate() {
				return (Date) getValue(3);
			}

			protected Class getVOClass() {
				return AccountBalanceListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The count call takes no language code, while queryFromServer passes one. The
				// remaining filters must stay identical in both calls so that the paging total
				// matches the rows.
				return AccountingServerActionManager.getInstance().getAccountBalanceCountById(getCompanyUnit(), getAccount(), getFromDate(), getToDate(), getAddressId());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountBalanceById(getCompanyUnit(), getAccount(), ClientContext.getLanguageCode(), getFromDate(), getToDate(), getAddressId(), firstIndex, length);
			}

			public String getHeaderTitle() {
				// The title shows the account number followed by its description from
				// AccountPickPane.
				return AccountingUtil.getString("GLHomePage.CurrentBalanceForID") + " " + getAccount() + " " + AccountPickPane.getDescriptionForAccount(getAccount());
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePage.CurrentBalanceForID"));
		return ui;
	}
}
