/*
 * Home-page pane with a single button that lists the manufacturer engineering changes the server
 * counts as due. getSearchResultUI builds an MEcnListUI with quick search off. Its total comes
 * from the due count, and each page comes from the due query with the current language code
 * fetched per call.
 */
package bb.gui.man.mecn;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MEcnHomePageDueSearchPane extends HomePageBaseSearchPane {
	public MEcnHomePageDueSearchPane() {
		super(EngineeringUtil.getString("MEcnHomePageDueSearchPane.SearchButton"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Passing false turns quick search off, so the inherited quick-search defaults are left in
		// place.
		MEcnListUI ui = new MEcnListUI(false) {
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getDueManufacturerEngineeringChangesCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findDueManufacturerEngineerningChange(
						ClientContext.getLanguageCode(), firstIndex, length);
			}
		};
		ui.setTitle(EngineeringUtil.getString("MEcnHomePageDueSearchPane.Title"));
		ui.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageDueSearchPane.HeaderTitle"));
		return ui;
	}
}
