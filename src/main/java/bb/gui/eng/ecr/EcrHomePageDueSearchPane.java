/*
 * Builds a paged list of past-due ECRs that takes no user input. The count and page queries both
 * go to the server's due-request calls, so paging covers one consistent set.
 */
package bb.gui.eng.ecr;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the engineering change requests that are past due; it takes no input.
 */
public class EcrHomePageDueSearchPane extends HomePageBaseSearchPane {

    public EcrHomePageDueSearchPane() {
        super(EngineeringUtil.getString("EcrHomePageDueSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // needQuickSearch is false here, unlike the by-number search, which passes true.
        EcrListUI ui = new EcrListUI(false) {
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getDueECRequestsCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Each page request carries the client's language code together with the page
                // start and size.
                return EngServerActionManager.getInstance().findDueECRequest(ClientContext.getLanguageCode(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EcrHomePageDueSearchPane.HeaderTitle");
            }
        };
        // The window title and the header use different resource keys. getHeaderTitle returns the
        // same header key.
        ui.setTitle(EngineeringUtil.getString("EcrHomePageDueSearchPane.Title"));
        ui.setHeaderTitle(EngineeringUtil.getString("EcrHomePageDueSearchPane.HeaderTitle"));
        return ui;
    }
}
