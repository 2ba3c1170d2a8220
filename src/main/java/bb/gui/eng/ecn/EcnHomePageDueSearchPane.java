/*
 * Builds the list of past-due notices for the home page button, with no input. An anonymous
 * EcnListUI takes its total from the due count and each page from the due query, which also
 * receives the client's language code. The title and header are set from resource strings before
 * the list is returned.
 */
package bb.gui.eng.ecn;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the engineering change notices that are past due; it takes no input.
 */
public class EcnHomePageDueSearchPane extends HomePageBaseSearchPane {

    public EcnHomePageDueSearchPane() {
        super(EngineeringUtil.getString("EcnHomePageDueSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Passes false, where the by-number search pane passes true; EcnListUI decides what the
        // flag means.
        EcnListUI ui = new EcnListUI(false) {
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getDueEngineeringChangesCount();
            }

            // Each page is length rows from firstIndex, and the client's language code goes with
            // every request.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findDueEngineerningChange(ClientContext.getLanguageCode(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EcnHomePageDueSearchPane.HeaderTitle");
            }
        };
        // The header set here is the same resource text that getHeaderTitle returns.
        ui.setTitle(EngineeringUtil.getString("EcnHomePageDueSearchPane.Title"));
        ui.setHeaderTitle(EngineeringUtil.getString("EcnHomePageDueSearchPane.HeaderTitle"));
        return ui;
    }
}
