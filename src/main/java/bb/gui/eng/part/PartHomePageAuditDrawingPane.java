/*
 * Lists the drawings whose revision differs from their part's revision, for the part origin chosen
 * in the combo box. The result window pages through the server, asking for the total count and
 * then for one slice at a time, with the origin fixed when the search starts.
 */
package bb.gui.eng.part;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.drawing.DwfDrawingListUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home page pane listing the drawings whose revision does not match the revision of their part,
 * for parts of the inventory or of the tool room.
 */
public class PartHomePageAuditDrawingPane extends HomePageSingleRowSearchPane {

    public PartHomePageAuditDrawingPane() {
        super(EngineeringUtil.getString("PartHomePageAuditDrawingPane.PartFrom"), new PartFromComboBox(),
                EngineeringUtil.getString("PartHomePageAuditDrawingPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        Object selected = ((PartFromComboBox) getComponent()).getSelectedItem();
        // No selection means "INVENTORY"; the value is final so the paged queries below can use
        // it.
        final String partFrom = selected == null ? "INVENTORY" : selected.toString();
        return new DwfDrawingListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Fetches one page: length rows starting at firstIndex, for the chosen origin
                // only.
                return EngServerActionManager.getInstance().findMismatchedPartDrawingWithPartInfoResults(partFrom, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // The total of mismatched drawings for the origin, used by the list window for
                // paging.
                return EngServerActionManager.getInstance().getMismatchedPartDrawingWithPartInfoResultsCount(partFrom);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageAuditDrawingPane.ResultUI.HeaderTitle");
            }
        };
    }
}
