/*
 * Builds a search pane for the statement of a bank or cash account over a month range, listing its
 * entries with the beginning balance, debit and credit totals, and ending balance. The entry fetch
 * also brings back the balances, which are stored in the info field. Because of this,
 * getHeaderTitle shows the balances only after queryFromServer has run, and shows the values of
 * the last page fetched. The count uses a separate server call that takes the unposted flag but
 * not the original-currency flag.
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
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * The statement of a bank or cash account over a month range: its entries with the beginning and
 * ending balances. Input index order: 0 account, 1 from month, 2 to month, 3 include unposted, 4
 * original currency.
 */
public class GLHomePageSearchJounalEntry extends HomePageMultiRowSearchPane {

	public GLHomePageSearchJounalEntry() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				AccountingUtil.getString("GLHomePagePostGLPane.FromMonth"),
				AccountingUtil.getString("GLHomePagePostGLPane.ToMonth"),
				AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost"),
				AccountingUtil.getString("GLHomePage.OriginalCurrency") },
				new JComponent[] {
				new CompanyUnitAccountPickPane(),
				new GLMonthComboBox(),
				new GLMonthComboBox(),
				new YesNoComboBox(false),
				new YesNoComboBox(false) },
				AccountingUtil.getString("GLHomePage.SearchBankCashStatement"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// An empty account field stops the search, and the method returns null instead of a list
		// UI.
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				((CompanyUnitAccountPickPane) getInputComponent(0)).getTextField(), this)) {
			return null;
		}
		AbstractListUI ui = new AbstractListUI() {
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

			private boolean isIncludeUnpost() {
				// Boolean.TRUE.equals treats a null or non-Boolean combo value as false, so an
				// unset combo means "no".
				return Boolean.TRUE.equals(getValue(3));
			}

			private boolean isShowOriginal() {
				return Boolean.TRUE.equals(getValue(4));
			}

			protected Class getVOClass() {
				return JounalEntryListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The account comes before the company unit here, the reverse of the other panes.
				// The count ignores the original-currency choice, since that choice only affects
				// how entries are fetched.
				return AccountingServerActionManager.getInstance().getAllBankOrCashGLByDateCount(getAccount(), getCompanyUnit(), getFromMonth(), getToMonth(), isIncludeUnpost());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Each page fetch also refreshes the balances that the header reads.
				return getEntries(firstIndex, length);
			}

			public String getHeaderTitle() {
				// Before any page has been fetched, getBalanceText returns an empty string, so the
				// title shows only the name and the account.
				return AccountingUtil.getString("GLHomePage.SearchBankCashStatement") + " " + getAccount() + " " + AccountPickPane.getDescriptionForAccount(getAccount()) + getBalanceText();
			}

			// Holds the balances and entries from the most recent page fetch. It is null until the
			// first fetch.
			private GLInfoByPeriodResult info;

			private Collection getEntries(int firstIndex, int length) throws ServerActionException {
				info = AccountingServerActionManager.getInstance().findAllBankOrCashGLByDate(getAccount(), getCompanyUnit(), getFromMonth(),
						getToMonth(), isIncludeUnpost(), isShowOriginal(), firstIndex, length);
				// A null server result becomes an empty list, and info stays null, so the header
				// then shows no balances.
				return info == null ? new ArrayList() : info.getEntries();
			}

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
						// Statement rows are JounalEntryListResult objects. The full ledger entry
						// is loaded by their transaction number, and when it is missing no detail
						// opens.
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

			// Each amount is formatted with ClientUtil.getNumberStringWithTwoDigits and separated
			// by four spaces, so the text fits on the header line after the account description.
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
		ui.setTitle(AccountingUtil.getString("GLHomePage.SearchBankCashStatement"));
		return ui;
	}
}
