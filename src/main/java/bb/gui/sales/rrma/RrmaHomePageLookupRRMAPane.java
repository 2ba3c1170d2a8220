/*
 * Opens the request for RMA whose number is typed, after checking that something was typed.
 */
package bb.gui.sales.rrma;

import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the request for RMA whose number is typed.
 */
public class RrmaHomePageLookupRRMAPane extends HomePageSingleTextFieldSearchPane {

	public RrmaHomePageLookupRRMAPane() {
		super(SalesUtil.getString("RrmaHomePageLookupRRMAPane.2LookupCRTV"), true);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("CrtvConcretGenerator.CRTV"));
			return null;
		}
		// showDetailUI opens the tab and reports errors itself, so null is returned and no result
		// window is built here.
		RRMAActionManager.showDetailUI(this, input);
		return null;
	}
}
