/*
 * Turns the text typed in the single field into a paged list of notices. An anonymous EcnListUI
 * counts and fetches notices whose number is like the input, sending the client's language code
 * with each page request. The input is captured by the anonymous class, so every later count and
 * page use the same text. The search text, title and header are set before the list is returned.
 */
package bb.gui.eng.ecn;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the engineering change notices whose numbers start with the text typed.
 */
public class EcnHomePageByECNSearchPane extends HomePageSingleTextFieldSearchPane {

    public EcnHomePageByECNSearchPane() {
        super(EngineeringUtil.getString("EcnHomePageByECNSearchPane.SearchButton"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        EcnListUI ui = new EcnListUI(true) {
            // Count and page query filter on the same input, so the page total matches the rows
            // shown.
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getEngineeringChangesCountByEcnNumberLike(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findEngineeringChangeByEcnNumberLike(input, ClientContext.getLanguageCode(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EcnActionManager.ECNwhoseecnnumbersstartwith") + input;
            }
        };
        // The title and header repeat the text that getHeaderTitle builds. For input E12, that is
        // the resource string followed directly by E12, with nothing in between.
        ui.setSearchText(input);
        ui.setTitle(EngineeringUtil.getString("EcnActionManager.ECNwhoseecnnumbersstartwith") + input);
        ui.setHeaderTitle(EngineeringUtil.getString("EcnActionManager.ECNwhoseecnnumbersstartwith") + input);
        return ui;
    }
}
