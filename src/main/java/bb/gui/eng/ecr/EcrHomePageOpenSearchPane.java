/*
 * Builds a paged list of open ECRs that takes no user input. The count and page queries both go to
 * the server's open-request calls, so paging stays within one set.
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
 * Home page pane listing every open engineering change request; it takes no input.
 */
public class EcrHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public EcrHomePageOpenSearchPane() {
        super(EngineeringUtil.getString("EcrHomePageOpenSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // needQuickSearch is false, as in the due-request list.
        EcrListUI ui = new EcrListUI(false) {
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getOpenECRequestsCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Each page request passes the client's language code along with the page start
                // and size.
                return EngServerActionManager.getInstance().findOpenECRequest(ClientContext.getLanguageCode(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EcrHomePageOpenSearchPane.HeaderTitle");
            }
        };
        // The window title and the header use separate resource keys. getHeaderTitle repeats the
        // header key.
        ui.setTitle(EngineeringUtil.getString("EcrHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(EngineeringUtil.getString("EcrHomePageOpenSearchPane.HeaderTitle"));
        return ui;
    }
}
