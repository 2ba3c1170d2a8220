/*
 * Keeps the balance sheet's account categories, found by category name. A search builds a paged
 * list whose count and page queries both use the trimmed name taken when the search runs. The
 * list's add action opens a small dialog and saves a category with report type "BS". The delete
 * action removes a category by its id. A Report button asks for a ledger month and opens a
 * separate tab with one row per category for that month.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.base.ListUIOperationButton;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The account categories of the balance sheet report, by name: categories are added and removed here,
 * and Report shows the amount of each category for a ledger month.
 */
public class GLHomePageBalanceSheetAccountCategoryPane extends HomePageSingleRowSearchPane {

	/**
	 * The only search input is one text field for the category name, and the pane's title is the
	 * balance sheet category caption.
	 */
	public GLHomePageBalanceSheetAccountCategoryPane() {
		super(AccountingUtil.getString("GLHomePageAccountCategory.CategoryName"), new JTextField(),
				AccountingUtil.getString("GLHomePageBalanceSheetAccountCategoryPane.BalanceSheetCategory"));
	}

	/**
	 * The name is read and trimmed once, when the search runs. Because it is held in a final
	 * local, the count query and every page query use the same filter even if the user edits the
	 * field afterwards.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		final String name = ((JTextField) getComponent()).getText().trim();
		final AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return AccountsChartCategoryVO.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			// Uses the same captured name as queryFromServer, so the pager's total matches the
			// rows the page calls return.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(name);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName(name, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageBalanceSheetAccountCategoryPane.BalanceSheetCategory");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					// Does the whole add itself through a dialog and returns null, so no add
					// screen opens. On success addCategory refreshes the list.
					protected ClientUI getAddUI() {
						addCategory(getListUI());
						return null;
					}

					protected ClientUI getDetailUI(Object vo) {
						return null;
					}

					protected boolean hasDetailUI() {
						return false;
					}

					// Rows cannot be edited and have no detail screen; they can only be deleted.
					protected boolean isUpdateable() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						// Only the row's id reaches the server; the row is cast to
						// AccountsChartCategoryVO, the class this list declares.
						AccountingServerActionManager.getInstance().deleteAccountsChartCategoryForBalanceSheet(((AccountsChartCategoryVO) vo).getId());
					}
				};
			}
		};
		ListUIOperationButton btnReport = new ListUIOperationButton(AccountingUtil.getString("GLHomePageAccountCategory.Report"));
		btnReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The list itself is passed in, so the month dialog and the report are tied to it.
				showReport(ui);
			}
		});
		ui.getOperationPane().addRelationButton(btnReport);
		ui.setTitle(AccountingUtil.getString("GLHomePageBalanceSheetAccountCategoryPane.BalanceSheetCategory"));
		return ui;
	}

	/**
	 * Asks for the name, description and sequence of a new category and adds it.
	 */
	private static void addCategory(AbstractListUI listUI) {
		JTextField txtName = new JTextField(20);
		JTextField txtDescription = new JTextField(20);
		JTextField txtSequence = new JTextField(5);
		JPanel pane = new JPanel(new TableLayout());
		pane.add(new JLabel(AccountingUtil.getString("GLHomePageAccountCategory.CategoryName")));
		pane.add(txtName);
		pane.add(new JLabel(AccountingUtil.getString("GLHomePageAccountCategory.Description")));
		pane.add(txtDescription);
		pane.add(new JLabel(AccountingUtil.getString("GLHomePageAccountCategory.Sequence")));
		pane.add(txtSequence);
		int option = JOptionPane.showConfirmDialog(listUI, pane, AccountingUtil.getString("GLHomePageAccountCategory.AddCategory"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Cancel, or a name that is blank after trimming, ends here with no message and no server
		// call. Description and sequence may be left blank.
		if (option != JOptionPane.OK_OPTION || txtName.getText().trim().length() == 0) {
			return;
		}
		AccountsChartCategoryVO vo = new AccountsChartCategoryVO();
		vo.setCategoryName(txtName.getText().trim());
		vo.setDescription(txtDescription.getText().trim());
		// Every category added through this dialog is stored with report type "BS".
		vo.setReportType("BS");
		try {
			// The sequence falls back to 0 when the text is not a whole number. For example "12"
			// gives 12, while "" or "1a" gives 0.
			vo.setSequence(Integer.parseInt(txtSequence.getText().trim()));
		} catch (NumberFormatException ex) {
			vo.setSequence(0);
		}
		try {
			AccountingServerActionManager.getInstance().addAccountsChartCategoryForBalanceSheet(vo);
			// The list refreshes only after the add succeeds. On a server failure the error is
			// shown and the list is left as it was.
			listUI.refresh();
		} catch (ServerActionException ex) {
			ClientUtil.showException(listUI, ex);
		}
	}

	/**
	 * Asks for a ledger month and opens the amount of each category for it.
	 */
	private static void showReport(AbstractListUI listUI) {
		GLMonthComboBox month = new GLMonthComboBox();
		int option = JOptionPane.showConfirmDialog(listUI, month, AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Cancel or an empty month selection opens nothing.
		if (option != JOptionPane.OK_OPTION || month.getSelectedItem() == null) {
			return;
		}
		// The month text is captured once and used in both the server query and the tab header.
		final String monthYear = month.getSelectedItem().toString();
		AbstractListUI report = new AbstractListUI(false) {
			// Filled only by getTotalCount, which loads the whole report for the month in one
			// call.
			private Collection data;

			protected Class getVOClass() {
				return AccountsChartCategoryListResult.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				data = AccountingServerActionManager.getInstance().findBalanceSheetOfCategory(monthYear);
				return data == null ? 0 : data.size();
			}

			// Returns every row loaded by getTotalCount whatever firstIndex and length are. It
			// gives an empty list if that load returned null or has not run yet.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return data == null ? new ArrayList() : data;
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageBalanceSheetAccountCategoryPane.BalanceSheetCategoryReport") + " " + monthYear;
			}
		};
		report.setTitle(AccountingUtil.getString("GLHomePageBalanceSheetAccountCategoryPane.BalanceSheetCategoryReport"));
		// The report opens as a new tab in the main window instead of being returned to the
		// caller.
		AbstractMainUI.getInstance().showTab(report);
	}
}
