/*
 * Opens the edit dialog of the quote boilerplate whose id matches the typed text exactly, reusing
 * QuoteBoilerPlateHomePageSearchPane.editBoilerplate. The method always returns null, so no result
 * window is produced; the dialog is the result.
 */
package bb.gui.sales.quote.boilerplate;

import bb.common.QuoteBoilerplateVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup of the quote boilerplate whose id is typed; it is shown for updating.
 */
public class QuoteBoilerPlateHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public QuoteBoilerPlateHomePageLookupSearchPane() {
		super(SalesUtil.getString("QuoteBoilerPlateHomePageLookupSearchPane.2LookupQuoteBoilerplate"), true);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Empty input only gets the "required" message.
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SOBoilerPlateConnPanel.BoilerplateID"));
			return null;
		}
		// The input is passed as typed; no case change is applied here.
		QuoteBoilerplateVO vo = SalesServerActionManager.getInstance().getQuoteBPByPk(input);
		if (vo == null) {
			CommonUI.showNoData(this);
			return null;
		}
		QuoteBoilerPlateHomePageSearchPane.editBoilerplate(this, vo);
		return null;
	}
}
