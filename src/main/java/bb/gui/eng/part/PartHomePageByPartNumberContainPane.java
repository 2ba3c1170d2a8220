/*
 * Opens a part search from a single text field and returns a paged part list whose queries put a
 * "%" wildcard in front of the typed text. Each server call passes an empty second argument. The
 * text given to getSearchResultUI is captured by an anonymous PartListUI, and the paging, count
 * and title methods read it each time they run.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageByPartNumberContainPane extends
				HomePageSingleTextFieldSearchPane {
		
		public PartHomePageByPartNumberContainPane() {
			super(EngineeringUtil.getString("PartHomePageByPartNumberContainPane.SearchButton"),true);
		}

		@Override
		protected ClientUI getSearchResultUI(final String input)
				throws ServerActionException {
			// Paging and counting both use the same pattern, "%" plus input, so the total count
			// agrees with the rows that are fetched.
			PartListUI ui = new PartListUI() {

				@Override
				public Collection queryFromServer(int firstIndex, int length)
						throws ServerActionException {
					return EngServerActionManager.getInstance()
							.findPartsByPartLike("%" + input, "", firstIndex, length);
				}

				@Override
				public int getTotalCount() throws ServerActionException {
					return EngServerActionManager.getInstance()
							.getPartsCountByPartLike("%" + input, "");
				}

				// Quick search builds its pattern from the list's own search text only, so the
				// first search's input is not added to it.
				@Override
				public Collection getDataOnQuickSearch(String searchText,
						int firstIndex, int length) throws ServerActionException {
					return EngServerActionManager.getInstance()
							.findPartsByPartLike("%" + searchText, "", firstIndex,
									length);
				}

				@Override
				public int getCountOnQuickSearch(String searchText)
						throws ServerActionException {
					return EngServerActionManager.getInstance()
							.getPartsCountByPartLike("%" + searchText, "");
				}

				@Override
				public String getQuickSearchTitle(String searchText) {
					return EngineeringUtil
					.getString("PartHomePageByPartNumberContainPane.ResultUI.HeaderTitle", searchText);
				}

				// This gives the same string that setHeaderTitle receives below, so the header
				// stays the same whichever of the two the base list reads.
				@Override
				public String getHeaderTitle() {
					return EngineeringUtil
					.getString("PartHomePageByPartNumberContainPane.ResultUI.HeaderTitle", input);
				}
				
			};
			// The search text, title and header title are all set before the UI is returned, so
			// they are in place before the caller shows the list.
			ui.setSearchText(input);
			ui.setTitle(EngineeringUtil
					.getString("PartHomePageByPartNumberContainPane.ResultUI.Title", input));
			ui.setHeaderTitle(EngineeringUtil
					.getString("PartHomePageByPartNumberContainPane.ResultUI.HeaderTitle", input));
			return ui;
		}
    
}
