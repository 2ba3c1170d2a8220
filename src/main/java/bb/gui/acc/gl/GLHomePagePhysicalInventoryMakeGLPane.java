/*
 * getSearchResultUI first validates the worksheet number and both account pickers. It then loads
 * every row of the worksheet and sums diffcount times average cost, stopping when that sum rounds
 * to zero. Otherwise the user confirms the amount, and the warehouse server makes the transaction
 * from the amount, the rows and both accounts. The transaction is then loaded from the accounting
 * server and opened.
 */
package bb.gui.acc.gl;

import bb.common.PhysicalInventoryListResult;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Posts the value difference counted in the physical inventory of a worksheet (counted less system quantity, at average cost)
 * between the inventory account and the asset loss account, after the user agrees to the amount;
 * the new transaction opens.
 */
public class GLHomePagePhysicalInventoryMakeGLPane extends HomePageMultiRowSearchPane {

	public GLHomePagePhysicalInventoryMakeGLPane() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageMakeInventoryGL.WorksheetNumber"),
				AccountingUtil.getString("GLHomePageMakeInventoryGL.InventoryAccount"),
				AccountingUtil.getString("GLHomePageMakeInventoryGL.AssetLossAccount") },
				new JComponent[] { new JTextField(), new CompanyUnitAccountPickPane(), new CompanyUnitAccountPickPane() },
				AccountingUtil.getString("GLHomePagePhysicalInventoryMakeGLPane.MakePhysicalInventoryGL"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// parseNumber has already told the user when the text is not a whole number of zero or
		// more, so -1 only ends the search.
		int worksheet = parseNumber((JTextField) getInputComponent(0), AccountingUtil.getString("GLHomePageMakeInventoryGL.WorksheetNumber"));
		if (worksheet < 0) {
			return null;
		}
		CompanyUnitAccountPickPane inventory = (CompanyUnitAccountPickPane) getInputComponent(1);
		CompanyUnitAccountPickPane loss = (CompanyUnitAccountPickPane) getInputComponent(2);
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageMakeInventoryGL.InventoryAccount"), inventory.getTextField(), this)
				|| ClientUtil.isNullString(AccountingUtil.getString("GLHomePageMakeInventoryGL.AssetLossAccount"), loss.getTextField(), this)) {
			return null;
		}
		Collection list = WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(worksheet, 0, Integer.MAX_VALUE);
		BigDecimal difference = BigDecimal.ZERO;
		if (list != null) {
			for (Object o : list) {
				PhysicalInventoryListResult item = (PhysicalInventoryListResult) o;
				// Rows missing a diffcount or an average cost add nothing; rows of 3 x 10.50 and
				// -2 x 4.25 give 31.50 - 8.50 = 23.00.
				if (item.getDiffcount() != null && item.getAvgCost() != null) {
					difference = difference.add(item.getDiffcount().multiply(item.getAvgCost()));
				}
			}
		}
		// Rounding half up to two places comes before the zero test, so a sum of 0.004 counts as
		// no difference, while 0.005 becomes 0.01 and is posted.
		difference = difference.setScale(2, BigDecimal.ROUND_HALF_UP);
		if (difference.signum() == 0) {
			CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageMakeInventoryGL.NoDifference"));
			return null;
		}
		if (!CommonUI.showYesNoConfirm(this, AccountingUtil.getString("GLHomePageMakeInventoryGL.ConfirmMakeGL",
				ClientUtil.getNumberStringWithTwoDigits(difference)))) {
			return null;
		}
		// The rows go as a new list, empty when the server returned none, and each picker's value
		// is cast to a String array.
		String glNumber = WarehouseServerActionManager.getInstance().makePhysicalInventoryGL(difference,
				list == null ? new ArrayList() : new ArrayList(list), null, (String[]) inventory.getValue(), (String[]) loss.getValue());
		GeneralLedgerVO vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
		if (vo == null) {
			return null;
		}
		GLDetailUI ui = new GLDetailUI();
		ui.setVO(vo);
		return ui;
	}

	/**
	 * The whole number typed in the field; -1 (after telling the user) when it is not one.
	 */
	private int parseNumber(JTextField field, String label) {
		String text = field.getText().trim();
		try {
			// Negative numbers and text that is not an int, including empty text and values beyond
			// int range, all fall through to the message and -1.
			int number = Integer.parseInt(text);
			if (number >= 0) {
				return number;
			}
		} catch (NumberFormatException e) {
			// told below
		}
		CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageMakeInventoryGL.NotNumber", label));
		return -1;
	}
}
