/*
 * Asks the sales server for the request by the trimmed number in the field. It then opens a new
 * CRfqUI filled with the result in a main tab.
 */
package bb.gui.swing.browserpane;

import bb.common.SGCustRequestForQuoteResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.sales.quote.CRfqUI;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of a customer's request for quote; the button beside it opens the request.
 */
public class CRFQBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		if (number.length() == 0) {
			return;
		}
		try {
			SGCustRequestForQuoteResult result = SalesServerActionManager.getInstance().getSGCustRequestForQuoteResult(
					number);
			// When no such request exists, the no-data message is shown instead of an empty
			// window.
			if (result == null) {
				CommonUI.showNoData(this);
				return;
			}
			CRfqUI ui = new CRfqUI();
			ui.setVO(result);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}
}
