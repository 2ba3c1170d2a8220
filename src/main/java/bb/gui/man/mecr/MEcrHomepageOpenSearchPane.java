/*
 * Runs a fixed, input-free search for open manufacturer ECRs. It returns an MEcrListUI that pages
 * through them using ManServerActionManager's open-request count and find calls.
 */
package bb.gui.man.mecr;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MEcrHomepageOpenSearchPane extends HomePageBaseSearchPane {
    public MEcrHomepageOpenSearchPane() {
        super(EngineeringUtil.getString("MEcrHomePage.AllOpenMECR"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        MEcrListUI ui = new MEcrListUI() {
            {
                // Removes the quick-search pane while the anonymous list is being constructed, so
                // no quick-search overrides are given here.
                this.getOperationPane().deleteQuickSearchPane();
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getOpenManufacturerECRequestsCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findOpenManufacturerECRequest(ClientContext.getLanguageCode(), firstIndex, length);
            }
        };

        // The localized text used as the button label in the constructor also becomes the title
        // and the header.
        ui.setTitle(EngineeringUtil.getString("MEcrHomePage.AllOpenMECR"));
        ui.setHeaderTitle(EngineeringUtil.getString("MEcrHomePage.AllOpenMECR"));

        return ui;
    }
}
