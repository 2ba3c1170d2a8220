/*
 * Lists the parts on hold and takes no input. getSearchResultUI builds a PartListUI with false
 * whose page query and count come from two separate server calls, and gives it a fixed window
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
 * Home page pane listing the parts on hold; it takes no input.
 */
public class PartHomePageOnHoldPane extends HomePageBaseSearchPane {

    public PartHomePageOnHoldPane() {
        super(EngineeringUtil.getString("PartHomePageOnHoldPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartListUI ui = new PartListUI(false) {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Neither call takes a filter. firstIndex and length only choose the page.
                return EngServerActionManager.getInstance().findPartsOnHold(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByOnHold();
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageOnHoldPane.ResultUI.HeaderTitle");
            }
        };
        // The title is a fixed string, not filled with any input.
        ui.setTitle(EngineeringUtil.getString("PartHomePageOnHoldPane.ResultUI.Title"));
        return ui;
    }
}
