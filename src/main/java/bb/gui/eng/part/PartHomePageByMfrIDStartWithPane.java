/*
 * Lists parts by a prefix of the manufacturer ID, and lets the result list search again.
 * getSearchResultUI builds a PartWithMfrListUI with true and captures the input for the first
 * query and count. Quick searches from the list upper-case their text before making the same two
 * server calls. The input is also set as the list's search text and placed in its title.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the parts of the manufacturers whose IDs start with the text typed.
 */
public class PartHomePageByMfrIDStartWithPane extends HomePageSingleTextFieldSearchPane {

    public PartHomePageByMfrIDStartWithPane() {
        super(EngineeringUtil.getString("PartHomePageByMfrIDStartWithPane.SearchButton"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PartWithMfrListUI ui = new PartWithMfrListUI(true) {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The first query and count send the captured input without changing its case.
                return EngServerActionManager.getInstance().findPartsByManufacturerId(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByManufacturerId(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                // Quick-search text is upper-cased before the call, e.g. "abc12" is sent as
                // "ABC12", for both the page query and the count.
                return EngServerActionManager.getInstance().findPartsByManufacturerId(searchText.toUpperCase(), firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByManufacturerId(searchText.toUpperCase());
            }

            public String getQuickSearchTitle(String searchText) {
                // Quick-search titles reuse the header key, filled with the new text.
                return EngineeringUtil.getString("PartHomePageByMfrIDStartWithPane.ResultUI.HeaderTitle", searchText);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageByMfrIDStartWithPane.ResultUI.HeaderTitle", input);
            }
        };
        // Seeds the list's search box with the original input.
        ui.setSearchText(input);
        ui.setTitle(EngineeringUtil.getString("PartHomePageByMfrIDStartWithPane.ResultUI.Title", input));
        return ui;
    }
}
