/*
 * Shows a paged list of saved bank reconciliation reports, filtered by a month and a company-unit
 * account. Both the count and the page query read the filters again from the inputs on every call.
 * Their values pass through the three private getters, so a missing input becomes a null filter.
 * Rows can only be deleted: the whole report VO is handed to the server as it is.
 */
package bb.gui.acc.gl;

import bb.common.BankReconciliationReportVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Lists the saved bank reconciliation reports of a month and bank account (either may be left
 * empty); a report can be removed from the list.
 */
public class BankReconciliationReportHomePagePane extends HomePageMultiRowSearchPane {

	public BankReconciliationReportHomePagePane() {
		super(new String[] { AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts") },
				new JComponent[] { new GLMonthComboBox(), new CompanyUnitAccountPickPane() },
				AccountingUtil.getString("BankReconciliationReportHomePagePane.BankReconciliationReport"));
	}

	/**
	 * The input order here is month at 0 and account at 1. This is the reverse of
	 * BankReconciliationHomePage, so indexes cannot be copied between the two panes.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getMonth() {
				// With no month chosen, the filter is null rather than empty text.
				Object month = getValue(0);
				return month == null ? null : month.toString();
			}

			private String getAccountNumber() {
				// The account pick gives a String[] with the company unit at index 0 and the
				// account number at index 1. For example, {"01", "1002"} gives company unit "01"
				// and account "1002". Null means no account was chosen, and both filters are then
				// null.
				String[] value = (String[]) getValue(1);
				return value == null ? null : value[1];
			}

			private String getCompanyUnit() {
				String[] value = (String[]) getValue(1);
				return value == null ? null : value[0];
			}

			protected Class getVOClass() {
				return BankReconciliationReportVO.class;
			}

			// The count and the page query must pass the same three filters in the same order, or
			// the page count will disagree with the rows returned.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getBankReconciliationReportCount(getMonth(),
						getAccountNumber(), getCompanyUnit());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findBankReconciliationReport(getMonth(),
						getAccountNumber(), getCompanyUnit(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("BankReconciliationReportHomePagePane.BankReconciliationReport");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return null;
					}

					protected ClientUI getDetailUI(Object vo) {
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected boolean hasDetailUI() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					// Unlike the GL category list, this check is done without asking the server
					// whether the report is in use.
					protected void deleteVO(Object vo) throws ServerActionException {
						AccountingServerActionManager.getInstance().deleteBankReconciliationReport((BankReconciliationReportVO) vo);
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("BankReconciliationReportHomePagePane.BankReconciliationReport"));
		return ui;
	}
}
