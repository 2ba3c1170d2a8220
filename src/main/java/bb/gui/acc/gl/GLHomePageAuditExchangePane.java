/*
 * Takes a month and builds a list window of ExchangeAuditItemResult rows from the server's
 * exchange rate preview. getTotalCount fetches the preview and keeps it in a one-element array
 * that the list, its header and the Make Audit button share, so queryFromServer and the button use
 * the result of the last count. Make Audit asks for confirmation and sends that same preview to
 * makeExchangeRateAudit. It then opens the resulting transaction when a number comes back and
 * refreshes the list to fetch a new preview.
 */
package bb.gui.acc.gl;

import bb.common.ExchangeAuditItemResult;
import bb.common.ExchangeAuditResult;
import bb.common.GeneralLedgerVO;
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
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JComponent;

/**
 * Previews the exchange rate audit of a month: the foreign currency accounts with their balances
 * at the month's rates and the adjustment each needs. Make Audit posts the adjustment and opens
 * the transaction.
 */
public class GLHomePageAuditExchangePane extends HomePageMultiRowSearchPane {

	public GLHomePageAuditExchangePane() {
		super(new String[] { AccountingUtil.getString("BankReconciliationReportHomePagePane.Month") },
				new JComponent[] { new GLMonthComboBox() },
				AccountingUtil.getString("GLHomePageAuditExchangePane.AuditExchange"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		GLMonthComboBox month = (GLMonthComboBox) getInputComponent(0);
		// Returns null, opening no window, when no month is chosen.
		if (ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), month, this)) {
			return null;
		}
		final String monthYear = month.getSelectedItem().toString();
		// A one-element array lets the anonymous classes below share and replace the preview,
		// since they can only capture final locals.
		final ExchangeAuditResult[] preview = new ExchangeAuditResult[1];
		final AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return ExchangeAuditItemResult.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				preview[0] = AccountingServerActionManager.getInstance().getExchangeRatePreview(monthYear, new HashMap());
				// A missing preview or item list counts as zero rows.
				return preview[0] == null || preview[0].getItems() == null ? 0 : preview[0].getItems().size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The whole item list is returned whatever firstIndex and length ask for, so the
				// list shows every account at once.
				return preview[0] == null || preview[0].getItems() == null ? new ArrayList() : preview[0].getItems();
			}

			public String getHeaderTitle() {
				String title = AccountingUtil.getString("GLHomePageAuditExchangePane.AuditExchange") + " " + monthYear;
				// The total is appended only once a preview with a total exists: the month text,
				// four spaces, then the localized label and the total as a two-digit number
				// string.
				if (preview[0] != null && preview[0].getTotalAdjustment() != null) {
					title += "    " + AccountingUtil.getString("GLHomePageAuditExchangePane.TotalAdjustment") + " "
							+ ClientUtil.getNumberStringWithTwoDigits(preview[0].getTotalAdjustment());
				}
				return title;
			}
		};
		ListUIOperationButton btnAudit = new ListUIOperationButton(AccountingUtil.getString("GLHomePageAuditExchangePane.MakeAudit"));
		btnAudit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no preview loaded, the click does nothing.
				if (preview[0] == null) {
					return;
				}
				if (!CommonUI.showYesNoConfirm(ui, AccountingUtil.getString("GLHomePageAuditExchangePane.Confirm", monthYear))) {
					return;
				}
				try {
					ExchangeAuditResult result = AccountingServerActionManager.getInstance().makeExchangeRateAudit(preview[0]);
					String glNumber = result == null ? null : result.getTransactionNumber();
					GeneralLedgerVO vo = ClientUtil.stringIsEmpty(glNumber) ? null
							: AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
					if (vo != null) {
						GLDetailUI detail = new GLDetailUI();
						detail.setVO(vo);
						AbstractMainUI.getInstance().showTab(detail);
					}
					// Refresh runs even when no transaction opened, so the list fetches a new
					// preview after the audit.
					ui.refresh();
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		});
		ui.getOperationPane().addRelationButton(btnAudit);
		ui.setTitle(AccountingUtil.getString("GLHomePageAuditExchangePane.AuditExchange"));
		return ui;
	}
}
