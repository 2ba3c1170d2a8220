/*
 * Opens a boilerplate's detail tab straight from a typed id, or asks for the id when none was
 * typed. It always returns null, because showDetailUI opens the tab itself or reports that no
 * record exists.
 */
package bb.gui.sales.so.boilerplate;

import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the sales order boilerplate whose id is typed.
 */
public class SOBoilerPlateHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public SOBoilerPlateHomePageLookupSearchPane() {
		super(SalesUtil.getString("SOBoilerPlateHomePageLookupSearchPane.2LookupBoilerplate"), true);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SOBoilerPlateUI.BPID"));
			return null;
		}
		SOBoilerPlateActionManager.showDetailUI(this, input);
		return null;
	}
}
