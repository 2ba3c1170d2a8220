/*
 * Builds a one-tab home page with a heading, a text search built inline and the search by part.
 * The inline search returns an AbstractListUI whose action manager is JobProcessSheetActionManager
 * and whose rows are JobProcessSheetListResult. Both its count and its pages are fetched from
 * ManServerActionManager with the typed text.
 */
package bb.gui.man.shopfloor;

import bb.common.JobProcessSheetListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * The shop floor home page: the open work order items of the work orders whose number starts
 * with the text typed, each opening its job process sheet, and the job process sheet of a part.
 */
public class ShopFloorHomePage extends BaseHomePage {

	public ShopFloorHomePage() {
		super(1);

		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, ManufacturingUtil.getString("ShopFloorHomePage.JobProcessSheet"));
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(ManufacturingUtil.getString("ShopFloorHomePage.JobProcessSheetsByWO"), true) {
			// input is final so the list can query with it again each time it loads a page.
			protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
				AbstractListUI ui = new AbstractListUI(false) {
					protected AbstractActionManager createActionManager() {
						return new JobProcessSheetActionManager(this);
					}

					protected Class getVOClass() {
						return JobProcessSheetListResult.class;
					}

					public int getTotalCount() throws ServerActionException {
						// This uses the same text as the page query, so the total matches the rows
						// the pages can return.
						return ManServerActionManager.getInstance().getJobProcessSheetListResultsCount(input);
					}

					public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
						// One page is length rows starting at firstIndex, e.g. firstIndex 40 and
						// length 20 for the third page of twenty.
						return ManServerActionManager.getInstance().findJobProcessSheetListResults(input, firstIndex, length);
					}
				};
				// The window title and header both end with the typed text.
				ui.setTitle(ManufacturingUtil.getString("ShopFloorHomePage.JobProcessSheetsByWO") + " " + input);
				ui.setHeaderTitle(ManufacturingUtil.getString("ShopFloorHomePage.JobProcessSheetsByWO") + " " + input);
				return ui;
			}
		});
		group.addSearchPane(new ShopFloorHomePageJobProcessSheetByPartSearchPane());

		setTitle(ManufacturingUtil.getString("ShopFloorHomePage.Title"));
	}
}
