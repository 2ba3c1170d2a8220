/*
 * Handles a typed id in three ways. Empty input shows the required-input message. An id with no
 * boilerplate on the server shows no data. A found boilerplate is opened in the edit dialog shared
 * with WOBoilerplateHomePageSearchPane. null is always returned, so no result window opens; the
 * dialog is the whole result.
 */
package bb.gui.wo.boilerplate;

import bb.common.WorkOrderBoilerplateVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.wo.WorkOrderUtil;

/**
 * Home page lookup of the work order boilerplate whose id is typed; it is shown for updating.
 */
public class WOBoilerplateHomePageLookUpPane extends HomePageSingleTextFieldSearchPane {

	public WOBoilerplateHomePageLookUpPane() {
		super(WorkOrderUtil.getString("WOBoilerplateHomePageLookUpPane.LookupWOBoilerplate"), true);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, WorkOrderUtil.getString("WOBoilerplateHomePageSearchPane.BoilerplateID"));
			return null;
		}
		// The id is used exactly as received, with no case change, unlike the quick search of the
		// search pane.
		WorkOrderBoilerplateVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderBPByPk(input);
		if (vo == null) {
			CommonUI.showNoData(this);
			return null;
		}
		WOBoilerplateHomePageSearchPane.editBoilerplate(this, vo);
		return null;
	}
}
