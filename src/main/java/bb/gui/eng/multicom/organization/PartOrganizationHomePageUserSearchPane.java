/*
 * Lists the links between employees and engineering groups, filtered by a group picker and an
 * employee picker. getSearchResultUI returns an AbstractListUI whose count and page queries read
 * both filters on every call, and an empty filter is sent to the server as "". Its action manager
 * opens the shared AddEngGroupUserPane dialog for adding and deletes rows by their composite key,
 * one or several at a time. Rows cannot be edited and have no detail window.
 */
package bb.gui.eng.multicom.organization;

import bb.common.EngGroupUserVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Home page pane listing the employees of the engineering groups, for one group or one employee
 * when given; an employee is taken out of a group from the list.
 */
public class PartOrganizationHomePageUserSearchPane extends HomePageMultiRowSearchPane {

    public PartOrganizationHomePageUserSearchPane() {
        super(new String[] { EngineeringUtil.getString("PartUIGeneralPane.EngGroup"),
                EngineeringUtil.getString("PartOrganizationHomePageAddUserPane.EmployeeID") },
                new JComponent[] { new EngGroupPickerPane(), new EmployeePickerPane() },
                EngineeringUtil.getString("PartOrganizationHomePageUserSearchPane.SearchButton"));
        ((EngGroupPickerPane) getInputComponent(0)).getPickButton().setEnabled(true);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            private String getEngGroup() {
                // The group filter is upper-cased like the add form stores it, so " eng1" still
                // matches "ENG1"; a null value becomes "".
                return getValue(0) == null ? "" : getValue(0).toString().trim().toUpperCase();
            }

            private String getEmployee() {
                // The employee filter is only trimmed, keeping case, just as the add form stores
                // the employee ID.
                return getValue(1) == null ? "" : getValue(1).toString().trim();
            }

            protected Class getVOClass() {
                return EngGroupUserVO.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return AddUI.createAddDialog(new PartOrganizationHomePageAddUserPane.AddEngGroupUserPane(),
                                EngineeringUtil.getString("PartOrganizationHomePageAddUserPane.AddTitle"), true);
                    }

                    protected ClientUI getDetailUI(Object vo) {
                        return null;
                    }

                    protected void deleteVO(Object vo) throws ServerActionException {
                        // Each row is removed by its group-and-employee key, so only that one link
                        // goes and the group itself stays.
                        EngServerActionManager.getInstance().deleteEngGroupUser(((EngGroupUserVO) vo).getPk());
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    protected boolean isDeletable() {
                        return true;
                    }

                    protected boolean canDeleteMultipleRow() {
                        // Several selected rows may be deleted together.
                        return true;
                    }

                    protected boolean hasDetailUI() {
                        return false;
                    }
                };
            }

            public int getTotalCount() throws ServerActionException {
                // The count and the page query use the same two filters, so the total shown
                // matches the rows that can be paged through.
                return EngServerActionManager.getInstance().getEngGroupUserCountByEmpoyeeId(getEngGroup(), getEmployee());
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Returns one page, starting at firstIndex and at most length rows long.
                return EngServerActionManager.getInstance().findEngGroupUserByEmployeeId(getEngGroup(), getEmployee(), firstIndex, length);
            }

            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartOrganizationHomePageUserSearchPane.HeaderTitle");
            }
        };
        return ui;
    }
}
