/*
 * getTotalCount loads every item of the month and the cost total at once and keeps them in
 * one-slot arrays. The anonymous list UI, its header and the Make GL listener all share those
 * arrays. queryFromServer then pages the stored copy in memory. The button therefore posts exactly
 * what the last count loaded.
 */
package bb.gui.acc.gl;

import bb.common.BB2DoubleCost;
import bb.common.GeneralLedgerVO;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.base.ListUIOperationButton;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Lists the nonproductive picking items issued in a month with their cost; Make GL posts them
 * against the credit account the user names and opens the transaction.
 */
public class GLHomePageNPItemListReportPane extends HomePageMultiRowSearchPane {

	public GLHomePageNPItemListReportPane() {
		super(new String[] { AccountingUtil.getString("BankReconciliationReportHomePagePane.Month") },
				new JComponent[] { new GLMonthComboBox() },
				AccountingUtil.getString("GLHomePageNPItemListReportPane.NPItemListReport"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		GLMonthComboBox month = (GLMonthComboBox) getInputComponent(0);
		if (ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), month, this)) {
			return null;
		}
		final String monthYear = month.getSelectedItem().toString();
		// One-element arrays let the anonymous classes below replace these values, since the
		// locals they capture must be final; both stay null until getTotalCount runs.
		final Collection[] items = new Collection[1];
		final BB2DoubleCost[] total = new BB2DoubleCost[1];
		final AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return NonproductivePickingItemIssuedListResult.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				// Starting at index 0 with Integer.MAX_VALUE as the length fetches every row of
				// the month in one call.
				items[0] = WarehouseServerActionManager.getInstance().findNonproductivePickingItemIssuedList(monthYear, 0, Integer.MAX_VALUE);
				total[0] = WarehouseServerActionManager.getInstance().getNonproductivePickingItemIssuedTotal(monthYear);
				return items[0] == null ? 0 : items[0].size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				if (items[0] == null) {
					return new ArrayList();
				}
				ArrayList list = new ArrayList(items[0]);
				// The page end is clamped to the list size: 25 rows with firstIndex 20 and length
				// 10 give to = 25 and rows 20 to 24, while firstIndex 30 gives an empty list.
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
			}

			public String getHeaderTitle() {
				String title = AccountingUtil.getString("GLHomePageNPItemListReportPane.NPItemListReport") + " " + monthYear;
				// The AvgAmount and StdAmount figures appear only after getTotalCount has loaded
				// the total; before that the header holds just the title and the month.
				if (total[0] != null) {
					title += "    " + AccountingUtil.getString("GLHomePageNPItemListReportPane.AvgAmount") + " "
							+ ClientUtil.getNumberStringWithTwoDigits(total[0].getAvgAmount()) + "    "
							+ AccountingUtil.getString("GLHomePageNPItemListReportPane.StdAmount") + " "
							+ ClientUtil.getNumberStringWithTwoDigits(total[0].getStdAmount());
				}
				return title;
			}
		};
		ListUIOperationButton btnMakeGL = new ListUIOperationButton(AccountingUtil.getString("GLHomePageNPItemListReportPane.MakeGL"));
		btnMakeGL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// When nothing is loaded or the month has no items, the no-data message is shown
				// instead of asking for an account.
				if (items[0] == null || items[0].isEmpty()) {
					CommonUI.showNoData(ui);
					return;
				}
				String account = JOptionPane.showInputDialog(ui, AccountingUtil.getString("GLHomePageNPItemListReportPane.CreditAccount"));
				if (account == null || account.trim().length() == 0) {
					return;
				}
				// The account is trimmed and upper-cased before the existence check, so input "
				// abc " is checked and posted as "ABC".
				account = account.trim().toUpperCase();
				if (!GLActionManager.isAccountsExist(account)) {
					CommonUI.showMessage(ui, AccountingUtil.getString("GLHomePageNPItemListReportPane.AccountNotExist", account));
					return;
				}
				try {
					// A copy of the loaded items is posted. The transaction opens in a new tab
					// only when the server returns a number that loads. A server failure is shown
					// over the list instead.
					String glNumber = AccountingServerActionManager.getInstance().makeNonproductivePickingGl(account, monthYear,
							new ArrayList<NonproductivePickingItemIssuedListResult>(items[0]), null);
					GeneralLedgerVO vo = ClientUtil.stringIsEmpty(glNumber) ? null
							: AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
					if (vo != null) {
						GLDetailUI detail = new GLDetailUI();
						detail.setVO(vo);
						AbstractMainUI.getInstance().showTab(detail);
					}
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		});
		ui.getOperationPane().addRelationButton(btnMakeGL);
		ui.setTitle(AccountingUtil.getString("GLHomePageNPItemListReportPane.NPItemListReport"));
		return ui;
	}
}
