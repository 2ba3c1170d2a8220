/*
 * Lets the user type a name and builds a TemporaryListUI that pages through the server's temporary
 * cards for that name. The query and the count send the same name and flag, so the total used for
 * paging matches the rows. The name is trimmed and captured when the list is built, so later edits
 * in the field do not change an open list.
 */
package bb.gui.hr;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

/**
 * Temporary home page pane that lists the temporary workers by the name typed.
 */
public class TemporaryHomePageByLastNameSearchPane extends HomePageSingleRowSearchPane {

    public TemporaryHomePageByLastNameSearchPane() {
        super(HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName"), new JTextField(10),
                HumanResourceUtil.getString("TemporaryHomePageByLastNameSearchPane.2SearchTemporary"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Only the surrounding spaces are removed. An empty name is still sent to the server as it
        // is.
        final String name = ((JTextField) getComponent()).getText().trim();
        return new TemporaryListUI() {
            {
                // Removing the quick search keeps the typed name as the only filter of the list.
                getOperationPane().deleteQuickSearchPane();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return HRServerActionManager.getInstance().findEmployeeCardsByName(name, true, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCardsByNameCount(name, true);
            }

            public String getHeaderTitle() {
                // The title repeats the name that was searched, after the translated last-name
                // label.
                return HumanResourceUtil.getString("TemporaryHomePageByStatusSearchPane.TemporaryReport") + " "
                        + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName") + " " + name;
            }
        };
    }
}
