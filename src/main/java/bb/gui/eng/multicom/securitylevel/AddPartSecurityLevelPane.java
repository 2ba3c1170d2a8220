/*
 * Reads one security-level ID, upper-cases it, and refuses it if it is empty or if a level with
 * that ID already exists. It then sends a PartSecurityLevelVO holding only that level ID.
 * Existence is tested by fetching the level by its key and checking for null.
 */
package bb.gui.eng.multicom.securitylevel;

import bb.common.PartSecurityLevelVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Adds a security level parts can be given.
 */
public class AddPartSecurityLevelPane extends AddActionPane {

    JLabel lbLevelId = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.SecurityLevel"));
    JTextField txtLevelId = new JTextField(15);

    public AddPartSecurityLevelPane() {
        setLayout(new TableLayout(5, 5));
        add(lbLevelId);
        add(txtLevelId);
        // The single field is marked as required, matching the empty-input check in add().
        ClientUtil.setRequisiteLabel(lbLevelId);
    }

    public JTextField getTxtLevelId() {
        return txtLevelId;
    }

    public boolean add() throws Exception {
        // Only this field is trimmed; " s1 " becomes "S1" before any check runs.
        String levelId = txtLevelId.getText().trim().toUpperCase();
        if (levelId.length() == 0) {
            CommonUI.showInputRequied(this, lbLevelId.getText());
            txtLevelId.requestFocus();
            return false;
        }
        // A non-null result means a level with this ID is already stored.
        if (EngServerActionManager.getInstance().getPartSecurityLevelByPk(levelId) != null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartSecurityLevelPane.Exists", levelId));
            txtLevelId.requestFocus();
            return false;
        }
        PartSecurityLevelVO vo = new PartSecurityLevelVO();
        vo.setLevelId(levelId);
        EngServerActionManager.getInstance().addPartSecurityLevel(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Returning null means no window follows a successful add.
        return null;
    }
}
