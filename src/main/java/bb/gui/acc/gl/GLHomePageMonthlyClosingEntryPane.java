/*
 * getSearchResultUI checks that a ledger month is picked and asks for confirmation, with a
 * different message when reverse is chosen. It then calls the matching server action. When the
 * server names a transaction, that transaction is loaded and returned in a GLDetailUI. Otherwise
 * the user gets a completion message and the result is null.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

/**
 * Makes the closing entry of a month of a fiscal year with accounting periods, or (reverse chosen)
 * takes it back; the closing transaction opens when the server names one.
 */
public class GLHomePageMonthlyClosingEntryPane extends HomePageMultiRowSearchPane {

	public GLHomePageMonthlyClosingEntryPane() {
		super(new String[] { AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				AccountingUtil.getString("GLHomePageMonthlyClosingEntryPane.Reverse") },
				new JComponent[] { new GLMonthComboBox(), new YesNoComboBox(false) },
				AccountingUtil.getString("GLHomePageMonthlyClosingEntryPane.ClosingEntry"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		GLMonthComboBox month = (GLMonthComboBox) getInputComponent(0);
		// A true result from isNullString ends the search with null before anything is confirmed
		// or sent to the server.
		if (ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), month, this)) {
			return null;
		}
		String monthYear = month.getSelectedItem().toString();
		boolean reverse = ((YesNoComboBox) getInputComponent(1)).getValue();
		String key = reverse ? "GLHomePageMonthlyClosingEntryPane.ConfirmReverse" : "GLHomePageMonthlyClosingEntryPane.Confirm";
		if (!CommonUI.showYesNoConfirm(this, AccountingUtil.getString(key, monthYear))) {
			return null;
		}
		AccountingServerActionManager server = AccountingServerActionManager.getInstance();
		// With reverse chosen this calls autiClosingEntryMonthly, otherwise closingEntryMonthly,
		// and each returns the number of the transaction it made, if any.
		String result = reverse ? server.autiClosingEntryMonthly(monthYear) : server.closingEntryMonthly(monthYear);
		// A null or empty result skips the lookup, so a run that names no transaction and a number
		// that does not load both end in the Done message.
		GeneralLedgerVO vo = ClientUtil.stringIsEmpty(result) ? null : server.getGeneralLedgerByPk(result);
		if (vo == null) {
			CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageMonthlyClosingEntryPane.Done", monthYear));
			return null;
		}
		GLDetailUI ui = new GLDetailUI();
		ui.setVO(vo);
		return ui;
	}
}
