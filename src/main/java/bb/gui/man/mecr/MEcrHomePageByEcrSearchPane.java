/*
 * Offers a home-page search by manufacturer ECR number. The pane's text field starts out filled
 * with "MECR". Each search builds an MEcrListUI whose count and page queries ask
 * ManServerActionManager for manufacturer ECRs whose number is like the entered text. The list's
 * own quick search is sent to the same manufacturer lookup rather than to the engineering one
 * MEcrListUI uses by default.
 */
package bb.gui.man.mecr;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class MEcrHomePageByEcrSearchPane extends HomePageSingleTextFieldSearchPane {
    public MEcrHomePageByEcrSearchPane() {
        super(EngineeringUtil.getString("MEcrHomePageByMEcrSearchPane.SearchButton"), true);
        getTextField().setText("MECR");
    }

    /**
     * The anonymous subclass captures input. getTotalCount and queryFromServer reuse it on every
     * call, while the two quick-search overrides use the searchText handed to them at call time.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        MEcrListUI ui = new MEcrListUI() {
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerECRequestCountByEcrNumberLike(searchText);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerECRequestByEcrNumberLike(searchText, ClientContext.getLanguageCode(), firstIndex, length);
            }

            public String getQuickSearchTitle(String searchText) {
                return EngineeringUtil.getString("MEcrHomePageByMEcrSearchPane.AllMECRsstartwith") + searchText;
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerECRequestCountByEcrNumberLike(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerECRequestByEcrNumberLike(input, ClientContext.getLanguageCode(), firstIndex, length);
            }
        };

        ui.setSearchText(input);
        // Title and header get the same localized prefix followed by the raw input. For example,
        // input MECR-7 yields the prefix text then MECR-7.
        ui.setTitle(EngineeringUtil.getString("MEcrHomePageByMEcrSearchPane.AllMECRsstartwith") + input);
        ui.setHeaderTitle(EngineeringUtil.getString("MEcrHomePageByMEcrSearchPane.AllMECRsstartwith") + input);
        return ui;
    }
}
