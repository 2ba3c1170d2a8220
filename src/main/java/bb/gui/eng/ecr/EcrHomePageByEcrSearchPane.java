/*
 * Builds a paged ECR list bound to the text the user typed. The anonymous EcrListUI sends that
 * same input to the server for the total count, for every page and for the header. This keeps the
 * count and the pages over one matching set.
 */
package bb.gui.eng.ecr;

import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the engineering change requests whose numbers start with the text typed.
 */
public class EcrHomePageByEcrSearchPane extends HomePageSingleTextFieldSearchPane {

    public EcrHomePageByEcrSearchPane() {
        super(EngineeringUtil.getString("EcrHomePageByEcrSearchPane.SearchButton"), true);
    }

    /**
     * input is final so that the anonymous subclass can capture it. The list is built with
     * needQuickSearch set to true.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        EcrListUI ui = new EcrListUI(true) {
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getECRequestCountByEcrNumberLike(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length select one page, and the client's language code travels
                // with every page request.
                return EngServerActionManager.getInstance().findECRequestByEcrNumberLike(input, ClientContext.getLanguageCode(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("EcrHomePageByEcrSearchPane.HeaderTitle", input);
            }
        };
        // The search text, the window title and the header title are all set before the list is
        // returned, and all of them come from the input.
        ui.setSearchText(input);
        ui.setTitle(EngineeringUtil.getString("EcrHomePageByEcrSearchPane.HeaderTitle", input));
        ui.setHeaderTitle(EngineeringUtil.getString("EcrHomePageByEcrSearchPane.HeaderTitle", input));
        return ui;
    }
}
