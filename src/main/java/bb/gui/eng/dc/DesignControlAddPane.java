/*
 * Collects a part number, part type, engineer, due date and description, checks that the part
 * exists, and asks the server to create a design control from them. add runs first when the user
 * confirms. It keeps the record the server returns in dc, and getFollowingUI then shows that
 * record in a DesignControlUI. The following window therefore depends on an earlier successful
 * call to add.
 */
package bb.gui.eng.dc;

import bb.common.DesignControlVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A new design control of an existing part; once added it opens with its documents.
 */
public class DesignControlAddPane extends AddActionPane {

    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JTextField txtEngineer = new JTextField(20);
    JDatePicker txtDueDate = new JDatePicker();
    JTextArea txtDescription = new JTextArea(4, 25);
    /**
     * Set only by a successful add. It stays null when validation fails, and then getFollowingUI
     * returns no window.
     */
    DesignControlVO dc = null;

    public DesignControlAddPane() {
        setLayout(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -2, -2, -1 }, 5, 5));
        JLabel lbPart = new JLabel(EngineeringUtil.getString("EcnAddPane.PartNumber"));
        JLabel lbType = new JLabel(EngineeringUtil.getString("EcnAddPane.PartType"));
        // Only part number and type are marked as required, which matches the two checks in add;
        // engineer, date and description may be left empty.
        ClientUtil.setRequisiteLabel(lbPart);
        ClientUtil.setRequisiteLabel(lbType);
        add(lbPart, "0,0");
        add(txtPartNumber, "1,0");
        add(lbType, "0,1");
        add(txtPartType, "1,1");
        add(new JLabel(EngineeringUtil.getString("DesignControlUI.ProjectEngineer")), "0,2");
        add(txtEngineer, "1,2");
        add(new JLabel(EngineeringUtil.getString("DesignControlUI.DueDate")), "0,3");
        add(txtDueDate, "1,3");
        add(new JLabel(EngineeringUtil.getString("DesignControlUI.ProjectDescription")), "0,4,l,t");
        txtDescription.setLineWrap(true);
        add(new JScrollPane(txtDescription), "1,4");
    }

    public boolean add() throws Exception {
        // Trims every text field in the window before reading, so a part number made only of
        // spaces counts as empty in the check below.
        ClientUtil.trimWindowTextFields(this);
        PartPK pk = new PartPK(txtPartNumber.getText().trim(), txtPartType.getSelectedItem().toString());
        if (pk.getPartNumber().equals("")) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }
        // The part must already exist on the server. A missing part shows a message and returns
        // false without creating anything.
        if (!PartActionManager.isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            return false;
        }
        DesignControlVO vo = new DesignControlVO();
        vo.setPartNumber(pk.getPartNumber());
        vo.setPartType(pk.getPartType());
        vo.setProjectEngineer(txtEngineer.getText());
        vo.setDueDate(txtDueDate.getSelectedDate());
        vo.setProjectDescription(txtDescription.getText());
        // The record the server returns is kept instead of vo, so the following window shows what
        // the server stored.
        dc = EngServerActionManager.getInstance().addDC(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Null when add was never called or did not succeed, so no window follows.
        if (dc == null) {
            return null;
        }
        DesignControlUI ui = new DesignControlUI();
        ui.setVO(dc);
        return ui;
    }
}
