/*
 * Runs a fixed search, with no user input, for manufacturer ECRs that are due. The results appear
 * in an MEcrListUI whose count and page queries call ManServerActionManager's due lookups.
 */
package bb.gui.man.mecr;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MEcrHomepageDueSearchPane extends HomePageBaseSearchPane {
    public MEcrHomepageDueSearchPane() {
        super(EngineeringUtil.getString("MEcrHomePageDueSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        MEcrListUI ui = new MEcrListUI() {
            {
                // This instance initializer runs after the MEcrListUI constructor and removes the
                // quick-search pane. That is why this subclass overrides none of the quick-search
                // methods.
                getOperationPane().deleteQuickSearchPane();
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getDueManufacturerECRequestsCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findDueManufacturerECRequest(ClientContext.getLanguageCode(), firstIndex, length);
            }
        };

        // Title and header take their text from two different localized keys here.
        ui.setTitle(EngineeringUtil.getString("MEcrHomePageDueSearchPane.Title"));
        ui.setHeaderTitle(EngineeringUtil.getString("MEcrHomePageDueSearchPane.HeaderTitle"));

        return ui;
    }
}
