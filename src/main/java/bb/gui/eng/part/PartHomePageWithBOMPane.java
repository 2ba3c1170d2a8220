/*
 * Adds a home page search that takes no input. Its result is a paged part list whose rows and
 * total both come from the server's parts-with-BOM calls. The header is computed by the list, and
 * the window title is set once.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the parts that have a bill of materials; it takes no input.
 */
public class PartHomePageWithBOMPane extends HomePageBaseSearchPane {

    public PartHomePageWithBOMPane() {
        super(EngineeringUtil.getString("PartHomePageWithBOMPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The false flag is passed unchanged to PartListUI, unlike the number search, which uses
        // the no-argument form.
        PartListUI ui = new PartListUI(false) {
            // Pages follow firstIndex and length. getTotalCount must report the size of the same
            // set, or the paging will not line up.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsWithBom(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsWithBomCount();
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageWithBOMPane.ResultUI.HeaderTitle");
            }
        };
        // The window title is set once here, while the list asks getHeaderTitle for its header.
        ui.setTitle(EngineeringUtil.getString("PartHomePageWithBOMPane.ResultUI.Title"));
        return ui;
    }
}
