/*
 * Opens one payable from the number typed. An empty field does nothing, and an unknown number
 * shows a message instead of a window.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Looks up one payable (AP, PA or DM number) and opens it.
 */
public class APHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public APHomePageLookupSearchPane() {
		super(AccountingUtil.getString("APHomePageLookupSearchPane.LookupPayable"), true);
		getTextField().setText("AP");
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.length() == 0) {
			return null;
		}
		// The input passes through StringUtil.removeVOID, and that result, not the raw text, is
		// used for the lookup, the not-found message and the PA check.
		String number = StringUtil.removeVOID(input);
		AccountsPayableVO vo = APActionManager.findPayable(number);
		if (vo == null) {
			CommonUI.showMessage(this, AccountingUtil.getString("APActionManager.APNotfound", number));
			return null;
		}
		// The flag handed to APDetailUI is true only when the number begins with PA.
		APDetailUI ui = new APDetailUI(number.startsWith("PA"));
		ui.setVO(vo);
		return ui;
	}
}
