/*
 * Looks up one invoice by the number typed and opens it in an ARInvoiceUI, or shows a message when
 * none is found.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Looks up one invoice by its number and opens it.
 */
public class ARHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public ARHomePageLookupSearchPane() {
		super(AccountingUtil.getString("ARHomePageLookupSearchPane.LookupInvoice"), true);
		// The field starts with "I" for the user to complete.
		getTextField().setText("I");
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Empty input opens nothing.
		if (input.length() == 0) {
			return null;
		}
		// The input goes through StringUtil.removeVOID before the key lookup.
		AccountsReceivableVO vo = AccountingServerActionManager.getInstance().findARByPk(StringUtil.removeVOID(input));
		if (vo == null) {
			// The message shows the input as typed, and null means no window opens.
			CommonUI.showMessage(this, AccountingUtil.getString("ARHomePageLookupSearchPane.InvoiceNotExist", input));
			return null;
		}
		ARInvoiceUI ui = new ARInvoiceUI();
		ui.setVO(vo);
		return ui;
	}
}
