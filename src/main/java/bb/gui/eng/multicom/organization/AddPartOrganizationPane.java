/*
 * Collects a new engineering group's ID and an optional parent group ID, validates both against
 * the server, and creates the group. add() trims every text field in the pane and upper-cases both
 * IDs. It then refuses an empty ID, an ID the server already knows, or a non-empty parent the
 * server does not know. Only after all three checks pass does it send an EngGroupVO. The tree pane
 * calls setParentId before showing the dialog, so a new group starts under the node selected
 * there.
 */
package bb.gui.eng.multicom.organization;

import bb.common.EngGroupVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.ReflectUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Adds an engineering group (organization of parts), under a parent group or at the top.
 */
public class AddPartOrganizationPane extends AddActionPane {

    JLabel lbId = new JLabel(EngineeringUtil.getString("AddPartOrganizationPane.Id"));
    JTextField txtId = new JTextField(15);
    EngGroupPickerPane txtParent = new EngGroupPickerPane();

    public AddPartOrganizationPane() {
        setLayout(new TableLayout(5, 5));
        add(lbId);
        add(txtId);
        add(new JLabel(EngineeringUtil.getString("AddPartOrganizationPane.ParentId")));
        add(txtParent);
        // The picker's button is switched on explicitly so the parent can be picked rather than
        // only typed.
        txtParent.getPickButton().setEnabled(true);
        // Only the ID is marked as required, because an empty parent is valid and means a
        // top-level group.
        ClientUtil.setRequisiteLabel(lbId);
    }

    public JTextField getTxtId() {
        return txtId;
    }

    /**
     * Starts the pane under this parent group.
     */
    void setParentId(String parentId) {
        // The tree pane passes "" when nothing or only the root is selected, which leaves the new
        // group at the top.
        txtParent.setValue(parentId);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        String id = txtId.getText().trim().toUpperCase();
        // A null picker value becomes "", the top-level case; a typed value such as " eng1 "
        // becomes "ENG1".
        String parentId = txtParent.getValue() == null ? "" : txtParent.getValue().toString().trim().toUpperCase();
        if (id.length() == 0) {
            CommonUI.showInputRequied(this, lbId.getText());
            txtId.requestFocus();
            return false;
        }
        // The duplicate check runs after the empty check, so the server is never asked about an
        // empty ID.
        if (EngServerActionManager.getInstance().isEngGroupExistent(id)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartOrganizationPane.Exists", id));
            txtId.requestFocus();
            return false;
        }
        // The parent is looked up only when one was given.
        if (parentId.length() > 0 && !EngServerActionManager.getInstance().isEngGroupExistent(parentId)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartOrganizationPane.ParentNotExist", parentId));
            return false;
        }
        EngGroupVO vo = new EngGroupVO();
        // Both values are set by property name through reflection; parentId is stored as "" for a
        // top-level group.
        ReflectUtil.setBeanValue(vo, "id", id);
        ReflectUtil.setBeanValue(vo, "parentId", parentId);
        EngServerActionManager.getInstance().addEngGroup(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Returning null means no window follows a successful add.
        return null;
    }
}
