/*
 * Home page entry whose add window links an employee to an engineering group. getAddActionPane
 * hands over a fresh AddEngGroupUserPane on each call, so no input carries over between openings.
 * The form's add() reads the group (upper-cased) and the employee (trimmed, case kept) and
 * requires both. It then checks that the group exists on the server and that the pair is not
 * already recorded, and only then sends an EngGroupUserVO that carries just the composite key.
 * PartOrganizationHomePageUserSearchPane reuses this same form for its own add action.
 */
package bb.gui.eng.multicom.organization;

import bb.common.EngGroupUserPK;
import bb.common.EngGroupUserVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.JLabel;

/**
 * Home page entry that opens the window adding an employee to an engineering group: the employee
 * may then see and change the group's parts.
 */
public class PartOrganizationHomePageAddUserPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new AddEngGroupUserPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("PartOrganizationHomePageAddUserPane.AddTitle");
    }

    protected boolean isPack() {
        return true;
    }

    /**
     * The form: the group and the employee.
     */
    static class AddEngGroupUserPane extends AddActionPane {

        JLabel lbEngGroup = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.EngGroup"));
        EngGroupPickerPane txtEngGroup = new EngGroupPickerPane();
        JLabel lbEmployee = new JLabel(EngineeringUtil.getString("PartOrganizationHomePageAddUserPane.EmployeeID"));
        EmployeePickerPane txtEmployee = new EmployeePickerPane();

        /**
         * The constructor is package-private, so only classes in this package, such as the user
         * search pane, can build the form.
         */
        AddEngGroupUserPane() {
            setLayout(new TableLayout(5, 5));
            add(lbEngGroup);
            add(txtEngGroup);
            add(lbEmployee);
            add(txtEmployee);
            // Only the group picker's button is switched on here; the employee picker is left as
            // it comes.
            txtEngGroup.getPickButton().setEnabled(true);
            // Both labels are marked as required, matching the two empty-input checks in add().
            ClientUtil.setRequisiteLabel(new JLabel[] { lbEngGroup, lbEmployee });
        }

        public boolean add() throws Exception {
            // The group is upper-cased the same way AddPartOrganizationPane stores IDs, so " eng1"
            // matches the stored "ENG1"; a null value becomes "" and is refused just below.
            String engGroup = txtEngGroup.getValue() == null ? "" : txtEngGroup.getValue().toString().trim().toUpperCase();
            // The employee ID is only trimmed, so its case is kept exactly as typed.
            String employee = txtEmployee.getText().trim();
            if (engGroup.length() == 0) {
                CommonUI.showInputRequied(this, lbEngGroup.getText());
                return false;
            }
            if (employee.length() == 0) {
                CommonUI.showInputRequied(this, lbEmployee.getText());
                return false;
            }
            // An unknown group is reported with the same message the group form uses for an
            // unknown parent.
            if (!EngServerActionManager.getInstance().isEngGroupExistent(engGroup)) {
                CommonUI.showMessage(this, EngineeringUtil.getString("AddPartOrganizationPane.ParentNotExist", engGroup));
                return false;
            }
            // The key pairs the group with the employee; adding the same pair a second time is
            // refused by the check below.
            EngGroupUserPK pk = new EngGroupUserPK();
            pk.setEngGroupId(engGroup);
            pk.setEmpId(employee);
            if (EngServerActionManager.getInstance().isEngGroupUserExist(pk)) {
                CommonUI.showMessage(this, EngineeringUtil.getString("PartOrganizationHomePageAddUserPane.Exists",
                        new String[] { employee, engGroup }));
                return false;
            }
            EngGroupUserVO vo = new EngGroupUserVO();
            // The value object carries nothing but the key.
            vo.setPk(pk);
            EngServerActionManager.getInstance().addEngGroupUser(vo);
            return true;
        }

        public ClientUI getFollowingUI() throws Exception {
            return null;
        }
    }
}
