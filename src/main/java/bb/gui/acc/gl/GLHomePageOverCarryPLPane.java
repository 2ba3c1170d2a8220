/*
 * Confirmation is asked for the chosen month, then one server call receives the month,
 * description, date and category typed in the pane. The returned transaction opens in a
 * GLDetailUI, or the search ends with null when the server returns none.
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
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Carries the profit and loss of a month over to the equity accounts with one transaction dated
 * as given, after the user agrees; the transaction opens.
 */
public class GLHomePageOverCarryPLPane extends HomePageMultiRowSearchPane {

	public GLHomePageOverCarryPLPane() {
		// The category label is null unless GLActionManager.isCNglStyle() is true, but the fourth
		// text field is always created, so input index 3 always exists.
		super(new String[] { AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				AccountingUtil.getString("GLHomePageOverCarryPLPane.GLDate"),
				AccountingUtil.getString("GLHomePageOverCarryPLPane.Description"),
				GLActionManager.isCNglStyle() ? AccountingUtil.getString("GLHomePageCategoriesGLTransaction.GLCategory") : null },
				new JComponent[] { new GLMonthComboBox(), new JDatePicker(), new JTextField(), new JTextField() },
				AccountingUtil.getString("GLHomePageOverCarryPLPane.OverCarryPL"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		GLMonthComboBox month = (GLMonthComboBox) getInputComponent(0);
		if (ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), month, this)) {
			return null;
		}
		String monthYear = month.getSelectedItem().toString();
		if (!CommonUI.showYesNoConfirm(this, AccountingUtil.getString("GLHomePageOverCarryPLPane.Confirm", monthYear))) {
			return null;
		}
		// Arguments go in the order month, description (index 2), date (index 1), category (index
		// 3); both text fields are trimmed.
		GeneralLedgerVO vo = AccountingServerActionManager.getInstance().overCarryProfitAndLoss(monthYear,
				((JTextField) getInputComponent(2)).getText().trim(), ((JDatePicker) getInputComponent(1)).getSelectedDate(),
				((JTextField) getInputComponent(3)).getText().trim());
		if (vo == null) {
			return null;
		}
		GLDetailUI ui = new GLDetailUI();
		ui.setVO(vo);
		return ui;
	}
}
