/*
 * Builds the open engineering change notice pane for the home page: the button text comes from the
 * resource bundle, and each search makes a new EcnListUI whose count and page queries go to the
 * server's open-change calls.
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
 * Home page pane listing every open engineering change notice; it takes no input.
 */
public class EcnHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public EcnHomePageOpenSearchPane() {
        super(EngineeringUtil.getString("EcnHomePageOpenSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The anonymous subclass supplies the list's paging: the total comes from the open-changes
        // count, and each page is fetched by first index and length along with the client's
        // language code.
        EcnListUI ui = new EcnListUI(false) {
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getOpenEngineeringChangesCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findOpenEngineeringChange(ClientContext.getLanguageCode(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EcnHomePageOpenSearchPane.HeaderTitle");
            }
        };
        // Sets the title and header title from the bundle after construction; the header key is
        // the same one getHeaderTitle returns.
        ui.setTitle(EngineeringUtil.getString("EcnHomePageOpenSearchPane.Title"));
        ui.setHeaderTitle(EngineeringUtil.getString("EcnHomePageOpenSearchPane.HeaderTitle"));
        return ui;
    }
}
