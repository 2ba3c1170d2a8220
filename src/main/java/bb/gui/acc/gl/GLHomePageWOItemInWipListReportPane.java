/*
 * Lists the work order items still in WIP for a chosen ledger month. A relation button posts that
 * month's WIP general ledger transaction and opens it in a tab. The month is read once when the
 * search runs. The count query, the page query, the header and the button all share that single
 * value.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerVO;
import bb.common.WorkOrderItemInWipListResult;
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
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * Lists the work order items in WIP at a month end; Make GL posts the month's WIP transaction
 * and opens it.
 */
public class GLHomePageWOItemInWipListReportPane extends HomePageMultiRowSearchPane {

	public GLHomePageWOItemInWipListReportPane() {
		super(new String[] { AccountingUtil.getString("BankReconciliationReportHomePagePane.Month") },
				new JComponent[] { new GLMonthComboBox() },
				AccountingUtil.getString("GLHomePageWOItemInWipListReportPane.WOItemInWipList"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		GLMonthComboBox month = (GLMonthComboBox) getInputComponent(0);
		// The month label and combo box are passed to ClientUtil.isNullString; when it reports no
		// month, no result UI is returned.
		if (ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), month, this)) {
			return null;
		}
		// The month is made final and captured here. The count, each page and the Make GL action
		// therefore all use the month of this search, even if the combo box changes later.
		final String monthYear = month.getSelectedItem().toString();
		final AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return WorkOrderItemInWipListResult.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().getWorkOrderItemInWipListCount(monthYear);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findWorkOrderItemInWipList(monthYear, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageWOItemInWipListReportPane.WOItemInWipList") + " " + monthYear;
			}
		};
		ListUIOperationButton btnMakeGL = new ListUIOperationButton(AccountingUtil.getString("GLHomePageWOItemInWipListReportPane.MakeGL"));
		btnMakeGL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The confirm text carries the month; answering no leaves the server untouched.
				if (!CommonUI.showYesNoConfirm(ui, AccountingUtil.getString("GLHomePageWOItemInWipListReportPane.Confirm", monthYear))) {
					return;
				}
				try {
					// An empty GL number skips the lookup, and a missing transaction opens
					// nothing. In either case, and on a server error, no tab appears.
					String glNumber = AccountingServerActionManager.getInstance().makeWorkOrderInWipGlByMonth(monthYear);
					GeneralLedgerVO vo = ClientUtil.stringIsEmpty(glNumber) ? null
							: AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
					if (vo != null) {
						GLDetailUI detail = new GLDetailUI();
						detail.setVO(vo);
						AbstractMainUI.getInstance().showTab(detail);
					}
				} catch (ServerActionException ex) {
					// Errors are shown over the list; the list is not refreshed afterwards.
					ClientUtil.showException(ui, ex);
				}
			}
		});
		ui.getOperationPane().addRelationButton(btnMakeGL);
		ui.setTitle(AccountingUtil.getString("GLHomePageWOItemInWipListReportPane.WOItemInWipList"));
		return ui;
	}
}
