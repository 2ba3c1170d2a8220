/*
 * Offers a department combo box on the temporary home page. A search builds a TemporaryListUI
 * whose paged query and total count both ask the server for temporary cards of that department.
 * The department is read and captured once, when the result is built, so later changes to the
 * combo box do not alter a list that is already open.
 */
package bb.gui.hr;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DepartmentComboBox;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Temporary home page pane that lists the temporary workers of the department chosen (all for
 * none).
 */
public class TemporaryHomePageByDepartmentSearchPane extends HomePageSingleRowSearchPane {

    public TemporaryHomePageByDepartmentSearchPane() {
        super(HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department"), new DepartmentComboBox(),
                HumanResourceUtil.getString("TemporaryHomePageByDepartmentSearchPane.2SearchTemporary"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        Object selected = ((DepartmentComboBox) getComponent()).getSelectedItem();
        // With no selection the department is an empty string. That empty string is sent to the
        // server as the department, and the title then has no department part.
        final String department = selected == null ? "" : selected.toString().trim();
        return new TemporaryListUI() {
            {
                // The list's own quick search is removed, which leaves the department as the
                // list's only filter.
                getOperationPane().deleteQuickSearchPane();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // getTotalCount passes exactly the same criteria, so the count used for paging
                // matches the rows this query returns.
                return HRServerActionManager.getInstance().findEmployeeCards("", "", department, new String[0], false, true,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCount("", "", department, new String[0], false, true);
            }

            public String getHeaderTitle() {
                String title = HumanResourceUtil.getString("TemporaryHomePageByStatusSearchPane.TemporaryReport");
                // For example, the department "Sales" gives the report title followed by the
                // translated department label and "Sales". An empty department gives the bare
                // report title.
                if (department.length() > 0) {
                    title += " " + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department") + " " + department;
                }
                return title;
            }
        };
    }
}
