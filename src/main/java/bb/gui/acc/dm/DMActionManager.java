/*
 * Gives a static entry point that finds a debit memo's AccountsPayableVO and opens it in a new
 * APDetailUI tab of the main window. The private constructor keeps it from being instantiated.
 */
package bb.gui.acc.dm;

import bb.common.AccountsPayableVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APDetailUI;
import bb.gui.server.AccountingServerActionManager;

import java.awt.Component;

/**
 * Actions on debit memos (payables numbered "DM", made for returns to vendors).
 */
public class DMActionManager {

	private DMActionManager() {
	}

	/**
	 * Opens the debit memo as a tab, in the payable detail window; an unknown number tells the
	 * user so.
	 */
	public static void showDM(Component parent, String dmNumber) {
		// The cleaned number is used both for the lookup and in the not-found message.
		dmNumber = StringUtil.removeVOID(dmNumber);
		try {
			AccountsPayableVO vo = AccountingServerActionManager.getInstance().findDMByPk(dmNumber);
			if (vo == null) {
				CommonUI.showMessage(parent, AccountingUtil.getString("DMActionManager.DMNotfound", dmNumber));
				return;
			}
			APDetailUI ui = new APDetailUI(false);
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			// On a server failure the error is shown and no tab opens.
			ClientUtil.showException(parent, e);
		}
	}
}
