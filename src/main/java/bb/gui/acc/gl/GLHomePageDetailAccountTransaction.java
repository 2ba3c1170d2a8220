/*
 * Lists an account's journal entries over a month range. Options cover one address, including
 * unposted entries, showing opposite accounts and using the original currency. One server call in
 * getEntries returns the entries with the period's beginning and ending balances and its debit and
 * credit totals. The entries are kept in a field and paged on the client. The header adds the
 * account, its description and, once loaded, those totals. Opening a row reloads the full ledger
 * entry.
 */
package bb.gui.acc.gl;

import bb.common.GLInfoByPeriodResult;
import bb.common.GeneralLedgerVO;
import bb.common.JounalEntryListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * The transactions of an account over a month range, optionally of one address, with the opposite
 * accounts and the beginning and ending balances. Input index order: 0 account, 1 from month, 2 to
 * month, 3 address, 4 include unposted, 5 opposite accounts, 6 original currency.
 */
public class GLHomePageDetailAccountTransaction extends HomePageMultiRowSearchPane {

	/**
	 * Defaults: unposted entries are off, opposite accounts are on, and original currency is off.
	 */
	public GLHomePageDetailAccountTransaction() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				AccountingUtil.getString("GLHomePagePostGLPane.FromMonth"),
				AccountingUtil.getString("GLHomePagePostGLPane.ToMonth"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID"),
				AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost"),
				AccountingUtil.getString("GLHomePageDetailAccountTransaction.ShowOpposeAccount"),
				AccountingUtil.getString("GLHomePage.OriginalCurrency") },
				new JComponent[] {
				new CompanyUnitAccountPickPane(),
				new GLMonthComboBox(),
				new GLMonthComboBox(),
				new AddressBrowserPickPane(),
				new YesNoComboBox(false),
				new YesNoComboBox(true),
				new YesNoComboBox(false) },
				AccountingUtil.getString("GLHomePage.SearchDetailGLTranaction"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// An account is required; without one the user is told and no list opens.
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				((CompanyUnitAccountPickPane) getInputComponent(0)).getTextField(), this)) {
			return null;
		}
		AbstractListUI ui = new AbstractListUI() {
			// The account pick pane gives a String array: element 0 is the company unit and
			// element 1 is the account.
			private String getCompanyUnit() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[0];
			}

			private String getAccount() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[1];
			}

			private String getFromMonth() {
				Object value = getValue(1);
				return value == null ? null : value.toString();
			}

			private String getToMonth() {
				Object value = getValue(2);
				return value == null ? null : value.toString();
			}

			private String getAddressId() {
				return (String) getValue(3);
			}

			private boolean isIncludeUnpost() {
				// Only Boolean.TRUE counts as yes, so an empty choice acts as no.
				return Boolean.TRUE.equals(getValue(4));
			}

			private boolean isShowOpposite() {
				return Boolean.TRUE.equals(getValue(5));
			}

			private boolean isShowOriginal() {
				return Boolean.TRUE.equals(getValue(6));
			}

			protected Class getVOClass() {
				return JounalEntryListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// Each count reloads the entries from the server, which also refreshes info for
				// the header.
				return getEntries().size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Pages the list loaded by the last getTotalCount. It returns an empty list if
				// that has not run.
				return page(entries, firstIndex, length);
			}

			public String getHeaderTitle() {
				// The balance part is empty until getTotalCount has loaded info.
				return AccountingUtil.getString("GLHomePage.SearchDetailGLTranaction") + " " + getAccount() + " " + AccountPickPane.getDescriptionForAccount(getAccount()) + getBalanceText();
			}

			// Totals of the last load, read only by getBalanceText.
			private GLInfoByPeriodResult info;

			private List entries;

			private List getEntries() throws ServerActionException {
				info = AccountingServerActionManager.getInstance().findAllDetailAccountTransaction(getAccount(), getCompanyUnit(),
						getFromMonth(), getToMonth(), isIncludeUnpost(), isShowOpposite(), getAddressId(), isShowOriginal());
				// A null result or a null entry list becomes an empty list. Entries are copied so
				// that paging works on a List.
				entries = info == null || info.getEntries() == null ? new ArrayList() : new ArrayList(info.getEntries());
				return entries;
			}

			private Collection page(List list, int firstIndex, int length) {
				if (list == null) {
					return new ArrayList();
				}
				// For example, with 45 entries, firstIndex 40 and length 20, the end is 45 and 5
				// rows are returned; with firstIndex 50 the result is empty. The sublist is copied
				// into a new list.
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
			}

			// Adding and updating are off; only the detail view is available.
			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected ClientUI getDetailUI(Object vo) throws ServerActionException {
						// The row gives only its transaction number; a null reload opens nothing.
						GeneralLedgerVO gl = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(((JounalEntryListResult) vo).getTransactionNumber());
						if (gl == null) {
							return null;
						}
						GLDetailUI detail = new GLDetailUI();
						detail.setVO(gl);
						return detail;
					}
				};
			}

			// Shows the beginning balance, total debit, total credit and ending balance, each
			// formatted with two decimal places and separated by four spaces.
			private String getBalanceText() {
				if (info == null) {
					return "";
				}
				return "    " + AccountingUtil.getString("GLHomePageSearchJounalEntry.BeginBalance") + " "
						+ ClientUtil.getNumberStringWithTwoDigits(info.getBeginBalance()) + "    "
						+ AccountingUtil.getString("GLHomePageSearchJounalEntry.TotalDebit") + " "
						+ ClientUtil.getNumberStringWithTwoDigits(info.getTotalDebit()) + "    "
						+ AccountingUtil.getString("GLHomePageSearchJounalEntry.TotalCredit") + " "
						+ ClientUtil.getNumberStringWithTwoDigits(info.getTotalCredit()) + "    "
						+ AccountingUtil.getString("GLHomePageSearchJounalEntry.EndBalance") + " "
						+ ClientUtil.getNumberStringWithTwoDigits(info.getEndBalance());
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePage.SearchDetailGLTranaction"));
		return ui;
	}
}
