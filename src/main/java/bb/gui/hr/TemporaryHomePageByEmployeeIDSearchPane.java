/*
 * Lets the user type a temporary id and builds a TemporaryListUI that pages through the server's
 * matches for it. The query and the count send the same id and flag, so paging agrees with the
 * rows. The id is trimmed and captured once, when the list is built, so later typing does not
 * change an open list.
 */
package bb.gui.hr;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Temporary home page pane that lists the temporary workers whose id begins with the text typed.
 */
public class TemporaryHomePageByEmployeeIDSearchPane extends HomePageSingleRowSearchPane {

    public TemporaryHomePageByEmployeeIDSearchPane() {
        super(HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"), new TemporaryIDBrowsePane(),
                HumanResourceUtil.getString("TemporaryHomePageByEmployeeIDSearchPane.2SearchTemporary"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The id is trimmed but not upper-cased. The server receives the text with the case it was
        // typed in.
        final String id = ((TemporaryIDBrowsePane) getComponent()).getText().trim();
        return new TemporaryListUI() {
            {
                // The quick search is removed, so the typed id stays the list's only filter.
                getOperationPane().deleteQuickSearchPane();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return HRServerActionManager.getInstance().findEmployeeCardsByEmployeeId(id, true, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCardsCountByEmployeeId(id, true);
            }

            public String getHeaderTitle() {
                // The typed id is appended to the title even when it is empty.
                return HumanResourceUtil.getString("TemporaryHomePageByStatusSearchPane.TemporaryReport") + " "
                        + HumanResourceUtil.getString("TemporaryAddPane.TemporaryID") + " " + id;
            }
        };
    }
}
