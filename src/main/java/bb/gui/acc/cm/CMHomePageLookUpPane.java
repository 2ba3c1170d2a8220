/*
 * Turns the number typed into the home-page lookup field into an open credit memo view. The input
 * is cleaned with StringUtil.removeVOID, fetched by key from the server and shown in a
 * CMInvoiceUI, or reported as missing.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Looks up one credit memo by its number and opens it.
 */
public class CMHomePageLookUpPane extends HomePageSingleTextFieldSearchPane {

	public CMHomePageLookUpPane() {
		super(AccountingUtil.getString("CMHomePageLookUpPane.LookupCM"), true);
		// The field starts filled with the CM prefix.
		getTextField().setText("CM");
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Empty input gives no result UI and no message.
		if (input.length() == 0) {
			return null;
		}
		AccountsReceivableVO vo = AccountingServerActionManager.getInstance().getCMByPk(StringUtil.removeVOID(input));
		if (vo == null) {
			// The message shows the text as typed, not the cleaned number, and no view opens.
			CommonUI.showMessage(this, AccountingUtil.getString("CMPrintSettingPane.Invoicedoesnotexist", input));
			return null;
		}
		CMInvoiceUI ui = new CMInvoiceUI();
		ui.setVO(vo);
		return ui;
	}
}
