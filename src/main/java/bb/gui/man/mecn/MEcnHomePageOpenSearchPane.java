/*
 * Home-page pane with a single button that lists open manufacturer engineering changes.
 * getSearchResultUI builds an MEcnListUI with quick search off. Its total comes from the open
 * count, and each page comes from the open query with the current language code fetched per call.
 */
package bb.gui.man.mecn;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MEcnHomePageOpenSearchPane extends HomePageBaseSearchPane {
	public MEcnHomePageOpenSearchPane() {
		super(EngineeringUtil.getString("MEcnHomePageOpenSearchPane.SearchButton"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Only the total and the paging are supplied; the titles use fixed keys with no search
		// text, since this pane takes no input.
		MEcnListUI ui = new MEcnListUI(false) {
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getOpenManufacturerEngineeringChangesCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findOpenManufacturerEngineeringChange(
						ClientContext.getLanguageCode(), firstIndex, length);
			}
		};
		ui.setTitle(EngineeringUtil.getString("MEcnHomePageOpenSearchPane.Title"));
		ui.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageOpenSearchPane.HeaderTitle"));
		return ui;
	}
}
