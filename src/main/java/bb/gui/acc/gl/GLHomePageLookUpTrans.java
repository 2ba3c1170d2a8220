/*
 * The typed text is passed through StringUtil.removeVOID and used as the primary key for the
 * accounting server. A transaction that is found comes back inside a GLDetailUI. When nothing is
 * found, the user is told that the number does not exist and the result is null.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Looks up one general ledger transaction by its number and opens it.
 */
public class GLHomePageLookUpTrans extends HomePageSingleTextFieldSearchPane {

	public GLHomePageLookUpTrans() {
		super(AccountingUtil.getString("GLHomePageLookUpTrans.LookupTransaction"), true);
		// The field opens with "G" already typed.
		getTextField().setText("G");
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Empty input returns null with no server call and no message.
		if (input.length() == 0) {
			return null;
		}
		GeneralLedgerVO vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(StringUtil.removeVOID(input));
		if (vo == null) {
			CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageLookUpTrans.NotExist", input));
			return null;
		}
		GLDetailUI ui = new GLDetailUI();
		ui.setVO(vo);
		return ui;
	}
}
