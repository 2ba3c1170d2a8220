/*
 * getSearchResultUI first requires an account, then builds a GeneralLedgerListUI. Its count, rows,
 * header and info pane all read the company unit and account from the picker at input 0 and the
 * month from input 1. The server does the counting and paging. The info pane copies the server's
 * CurrentBalanceResult into a GLByDateTotalResult.
 */
package bb.gui.acc.gl;

import bb.common.CurrentBalanceResult;
import bb.common.GLByDateTotalResult;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * The transactions of an account in a month, with the starting, month and ending balances. Input
 * index order: 0 account, 1 month.
 */
public class GLHomePageSearchBalance extends HomePageMultiRowSearchPane {

	public GLHomePageSearchBalance() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				AccountingUtil.getString("BankReconciliationReportHomePagePane.Month") },
				new JComponent[] {
				new CompanyUnitAccountPickPane(),
				new GLMonthComboBox() },
				AccountingUtil.getString("GLHomePageSearchBalance.SearchBalance"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Only the account text is checked; the month may be left empty and is then sent as null.
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				((CompanyUnitAccountPickPane) getInputComponent(0)).getTextField(), this)) {
			return null;
		}
		AbstractListUI ui = new GeneralLedgerListUI() {
			private String getCompanyUnit() {
				// The picker's value holds the company unit at index 0 and the account at index 1;
				// a null value gives null for both.
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[0];
			}

			private String getAccount() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[1];
			}

			private String getMonth() {
				Object value = getValue(1);
				return value == null ? null : value.toString();
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getCurrentBalanceCount(getCompanyUnit(), getAccount(), getMonth());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Rows are requested in the client's language code.
				return AccountingServerActionManager.getInstance().findCurrentBalanceResult(getCompanyUnit(), getAccount(), ClientContext.getLanguageCode(), getMonth(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePage.CurrentBalanceForSpecifiedGLAccount") + " " + getAccount() + " " + AccountPickPane.getDescriptionForAccount(getAccount()) + " " + (getMonth() == null ? "" : getMonth());
			}

			public Object getInfoPaneData() throws ServerActionException {
				CurrentBalanceResult balance = AccountingServerActionManager.getInstance().getCurrentBalanceResult(getCompanyUnit(), getAccount(), getMonth());
				// When the server returns no balance, the info pane gets null instead of a totals
				// object.
				if (balance == null) {
					return null;
				}
				GLByDateTotalResult total = new GLByDateTotalResult();
				// Debit and credit sides are copied in pairs: the starting balances, then the
				// month totals as the totals, then the ending balances.
				total.setStartingBalanceDebit(balance.getDebitStartingBalance());
				total.setStartingBalanceCredit(balance.getCreditStartingBalance());
				total.setTotalDebit(balance.getDebitMonthTotal());
				total.setTotalCredit(balance.getCreditMonthTotal());
				total.setEndingBalanceDebit(balance.getDebitEndingBalance());
				total.setEndingBalanceCredit(balance.getCreditEndingBalance());
				return total;
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePage.CurrentBalanceForSpecifiedGLAccount"));
		return ui;
	}
}
