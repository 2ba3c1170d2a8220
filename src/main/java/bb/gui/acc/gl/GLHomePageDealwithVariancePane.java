/*
 * Posts a direct material variance for one ledger month. It checks that a month is chosen and that
 * the variance is a number. It then asks the user to confirm the amount and month, sends both to
 * the server, and opens the transaction number it returns in GLDetailUI. If no number comes back,
 * nothing opens.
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
import bb.gui.swing.NumberTextField;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;

import javax.swing.JComponent;

/**
 * Posts the direct material variance balance of a month, after the user agrees; the transaction
 * opens.
 */
public class GLHomePageDealwithVariancePane extends HomePageMultiRowSearchPane {

	public GLHomePageDealwithVariancePane() {
		super(new String[] { AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				AccountingUtil.getString("GLHomePageDealwithVariancePane.Variance") },
				new JComponent[] { new GLMonthComboBox(), new NumberTextField() },
				AccountingUtil.getString("GLHomePageDealwithVariancePane.DealwithVariance"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		GLMonthComboBox month = (GLMonthComboBox) getInputComponent(0);
		NumberTextField variance = (NumberTextField) getInputComponent(1);
		// The first failing check reports to the user and the search stops; the month is checked
		// before the variance.
		if (ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), month, this)
				|| !ClientUtil.isDoubleDigit(AccountingUtil.getString("GLHomePageDealwithVariancePane.Variance"), variance, this, true)) {
			return null;
		}
		String monthYear = month.getSelectedItem().toString();
		// The amount shown in the confirmation is the same value sent to the server.
		BigDecimal balance = variance.getTextNumberZero();
		if (!CommonUI.showYesNoConfirm(this, AccountingUtil.getString("GLHomePageDealwithVariancePane.Confirm",
				new Object[] { ClientUtil.getNumberStringWithTwoDigits(balance), monthYear }))) {
			return null;
		}
		String glNumber = AccountingServerActionManager.getInstance().dealWithDirectMaterialVariance(monthYear, balance);
		// An empty number from the server skips the lookup, and no screen opens.
		GeneralLedgerVO vo = ClientUtil.stringIsEmpty(glNumber) ? null
				: AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
		if (vo == null) {
			return null;
		}
		GLDetailUI ui = new GLDetailUI();
		ui.setVO(vo);
		return ui;
	}
}
