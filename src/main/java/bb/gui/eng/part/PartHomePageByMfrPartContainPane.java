/*
 * Lists parts whose manufacturer part number contains the typed text, and lets the result list
 * search again. getSearchResultUI builds a PartWithMfrListUI with true and captures the input for
 * the first page query and count. Quick searches upper-case their text and call the same two
 * server methods. The input is also stored as the list's search text and put in its title.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the parts whose manufacturer part numbers contain the text typed.
 */
public class PartHomePageByMfrPartContainPane extends HomePageSingleTextFieldSearchPane {

    public PartHomePageByMfrPartContainPane() {
        super(EngineeringUtil.getString("PartHomePageByMfrPartContainPane.SearchButton"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PartWithMfrListUI ui = new PartWithMfrListUI(true) {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The first query and count send the captured input as it came, with no case
                // change here.
                return EngServerActionManager.getInstance().findPartsByManufacturerPn(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByManufacturerPn(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                // Quick-search text is upper-cased for both calls, e.g. "x-10" is sent as "X-10",
                // so the page query and the count agree.
                return EngServerActionManager.getInstance().findPartsByManufacturerPn(searchText.toUpperCase(), firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByManufacturerPn(searchText.toUpperCase());
            }

            public String getQuickSearchTitle(String searchText) {
                // The quick-search title reuses the header key with the new text.
                return EngineeringUtil.getString("PartHomePageByMfrPartContainPane.ResultUI.HeaderTitle", searchText);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageByMfrPartContainPane.ResultUI.HeaderTitle", input);
            }
        };
        // Seeds the list's search box with the original input.
        ui.setSearchText(input);
        ui.setTitle(EngineeringUtil.getString("PartHomePageByMfrPartContainPane.ResultUI.Title", input));
        return ui;
    }
}
