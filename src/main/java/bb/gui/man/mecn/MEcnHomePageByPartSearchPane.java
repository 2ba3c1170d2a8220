/*
 * Home-page pane that searches manufacturer engineering changes by tool number and tool type, with
 * a tool picker in the first row and a type combo in the second. getSearchResultUI snapshots both
 * values and builds a quick-search-enabled MEcnListUI whose count and page calls filter on that
 * pair.
 */
package bb.gui.man.mecn;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.toolroom.ToolTypeWithAllComboBox;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class MEcnHomePageByPartSearchPane extends HomePageDoubleRowSearchPane {

	public MEcnHomePageByPartSearchPane() {
		super(EngineeringUtil.getString("EcnHomePageByPNSearchPane.ToolNumber"),
				EngineeringUtil.getString("EcnHomePageByPNSearchPane.ToolType"),
				new ToolPickPane(),
				new ToolTypeWithAllComboBox(), EngineeringUtil.getString("EcnHomePageByPNSearchPane.2SearchbyPN"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Both values are read once here and captured as finals, so edits to the pane after the
		// list opens do not change its queries; trimming keeps stray spaces out of the like query.
		final String partNumberRegex = ((ToolPickPane) getComponentOne()).getText().trim();
		final String partType = ((ToolTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
		MEcnListUI ui = new MEcnListUI(true) {
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByPartLike(partNumberRegex, partType);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByPartLike(
						partNumberRegex, partType, ClientContext.getLanguageCode(), firstIndex, length);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				// Quick search filters on part number only by passing an empty type, unlike the
				// main query, which also filters on the selected type.
				return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByPartLike(
						searchText, "", ClientContext.getLanguageCode(), firstIndex, length);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByPartLike(
						searchText, "");
			}

			public String getQuickSearchTitle(String searchText) {
				return "MECN's whose Part numbers start with " + searchText;
			}

		};
		ui.setSearchText(partNumberRegex);
		// Title and header both receive the number and the type as two arguments, in that order.
		ui.setTitle(EngineeringUtil.getString("MEcnHomePageByPNSearchPane.Title", new String[] {partNumberRegex, partType}));
		ui.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageByPNSearchPane.HeaderTitle", new String[] {partNumberRegex, partType}));
		return ui;
	}
}
