/*
 * Lists parts whose description starts with the typed text, and lets the result list run further
 * prefix searches. getSearchResultUI captures the input in an anonymous PartListUI, where the
 * first query and count use it. Quick searches use whatever searchText the list passes in, with
 * the same two server calls. The input is also set as the list's search text and placed in its
 * window title.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the parts whose descriptions start with the text typed.
 */
public class PartHomePageByDescStartWithPane extends HomePageSingleTextFieldSearchPane {

    public PartHomePageByDescStartWithPane() {
        super(EngineeringUtil.getString("PartHomePageByDescStartWithPane.SearchButton"), false);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PartListUI ui = new PartListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page query and the count both use the captured input as typed, with no
                // trimming or case change here.
                return EngServerActionManager.getInstance().findPartsByDescriptionStart(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByDescriptionStart(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                // The quick-search text is passed as given. The manufacturer panes, by contrast,
                // upper-case theirs.
                return EngServerActionManager.getInstance().findPartsByDescriptionStart(searchText, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByDescriptionStart(searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                // Quick-search results reuse the main header title key, filled with the new search
                // text.
                return EngineeringUtil.getString("PartHomePageByDescStartWithPane.ResultUI.HeaderTitle", searchText);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageByDescStartWithPane.ResultUI.HeaderTitle", input);
            }
        };
        // Seeds the list's search box with the original input, so a later quick search starts from
        // it.
        ui.setSearchText(input);
        ui.setTitle(EngineeringUtil.getString("PartHomePageByDescStartWithPane.ResultUI.Title", input));
        return ui;
    }
}
