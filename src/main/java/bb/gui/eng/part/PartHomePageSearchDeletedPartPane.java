/*
 * Lists the parts marked deleted and takes no input. getSearchResultUI builds a PartListUI with
 * false whose page query and count are fetched by two separate server calls, and gives it a fixed
 * title.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the parts marked deleted (each can be restored from its window); it takes no input.
 */
public class PartHomePageSearchDeletedPartPane extends HomePageBaseSearchPane {

    public PartHomePageSearchDeletedPartPane() {
        super(EngineeringUtil.getString("PartHomePageSearchDeletedPartPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI(false) {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Neither call takes a filter. firstIndex and length only pick the page.
                return EngServerActionManager.getInstance().findPartsWithDeleted(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsWithDeletedCount();
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageSearchDeletedPartPane.ResultUI.HeaderTitle");
            }
        };
        // The title is a fixed string, not filled with any input.
        ui.setTitle(EngineeringUtil.getString("PartHomePageSearchDeletedPartPane.ResultUI.Title"));
        return ui;
    }
}
