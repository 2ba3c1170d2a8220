/*
 * Home-page search pane that finds manufacturer engineering changes by number. The constructor
 * seeds the single text field from company settings. getSearchResultUI wraps the entered text in
 * an MEcnListUI whose count and paging calls use the manufacturer server queries. The list is
 * created with quick search on, and its quick-search overrides query by the quick-search text
 * rather than the text captured from the pane.
 */
package bb.gui.man.mecn;

import bb.common.CompanyVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class MEcnHomePageByEcnSearchPane extends HomePageSingleTextFieldSearchPane {
	public MEcnHomePageByEcnSearchPane() {
		super(EngineeringUtil.getString("MEcnHomePageByMECNSearchPane.SearchButton"), true);
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			// Prefills the field with "M" followed by the company's engineering change prefix, so
			// a prefix of "EC" shows "MEC", which the user then extends before searching.
			getTextField().setText("M" + vo.getEngineeringChangePrefix());
		} catch (ServerActionException e) {
			// If the settings can't be fetched, the error is shown and the field keeps whatever
			// text it had; construction still completes.
			ClientUtil.showException(e);
		}
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		MEcnListUI ui = new MEcnListUI(true) {
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByMecnNumberLike(input);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByEcnNumberLike(
						input, ClientContext.getLanguageCode(), firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByMecnNumberLike(searchText);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByEcnNumberLike(
						searchText, ClientContext.getLanguageCode(), firstIndex, length);
			}

			public String getQuickSearchTitle(String searchText) {
				return "MECN start with " + searchText;
			}
		};
		// The captured input feeds the count query, the page query and both titles, so the titles
		// show the exact text that was searched.
		ui.setSearchText(input);
		ui.setTitle(EngineeringUtil.getString("MEcnHomePageByMECNSearchPane.Title", input));
		ui.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageByMECNSearchPane.HeaderTitle", input));
		return ui;
	}
}
