/*
 * Adds a home page search that takes no input. Its result is a paged part list whose rows and
 * count both come from the server's parts-with-WI calls. The list supplies its own header, and the
 * title is set before the list is returned.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the parts that have a work instruction; it takes no input.
 */
public class PartHomePageWithWIPane extends HomePageBaseSearchPane {

    public PartHomePageWithWIPane() {
        super(EngineeringUtil.getString("PartHomePageWithWIPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The false flag is passed to PartListUI as is, as for the bill of materials search.
        PartListUI ui = new PartListUI(false) {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page window given by firstIndex and length is passed straight to the server.
                return EngServerActionManager.getInstance().findPartsWithWi(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // The count must cover the same set as the pages above for paging to work.
                return EngServerActionManager.getInstance().getPartsWithWiCount();
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageWithWIPane.ResultUI.HeaderTitle");
            }
        };
        // The title is set on the finished list; the header text stays with getHeaderTitle.
        ui.setTitle(EngineeringUtil.getString("PartHomePageWithWIPane.ResultUI.Title"));
        return ui;
    }
}
