/*
 * First step in linking a boilerplate to a part. The user picks a part number and part type, add()
 * checks them, and getFollowingUI then opens PartBPActionManager's update wizard for that part.
 * Both labels are marked required and are laid out as label-value pairs.
 */
package bb.gui.pur.bp;

import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.swing.PartNumberBrowsePane;

import javax.swing.JLabel;

import twaver.swing.LabelValueLayout;

public class PartBPAddPane extends AddActionPane {

    JLabel lbPartNumber = new JLabel(EngineeringUtil.getString(
            "BomAddPane.PartNumber"));
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel lbPartType = new JLabel(EngineeringUtil.getString(
            "BomAddPane.PartType"));
    PartTypeComboBox txtPartType = new PartTypeComboBox();

    public PartBPAddPane() {
        init();
    }

    private void init() {
        ClientUtil.setRequisiteLabel(lbPartNumber);
        ClientUtil.setRequisiteLabel(lbPartType);
        this.setLayout(new LabelValueLayout());
        this.add(lbPartNumber, null);
        this.add(txtPartNumber, null);
        this.add(lbPartType, null);
        this.add(txtPartType, null);
        ClientUtil.setupWindow(this);
    }

    /**
     * Returns true only for a non-blank part number that is not "NA" in any letter case ("na" is
     * refused too) and that names an existing part of the chosen type.
     */
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);

        String pn = txtPartNumber.getText().trim();
        String pa = txtPartType.getSelectedItem().toString();
        // The key is built before the blank check but is used only by the existence check.
        PartPK partPk = new PartPK(pn, pa);
        if (pn.equals("")) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }

        if(pn.equalsIgnoreCase("NA")){
            CommonUI.showMessage(this, EngineeringUtil.getString("AddPartUI.CantaddNA"));
            return false;
        }

        if (!PartActionManager.isPartExistent(partPk)) {
            EngineeringUtil.showPartNotExist(this, partPk);
            // Selects the entered text so the user can type over it.
            txtPartNumber.getTextField().selectAll();
            return false;
        }

        return true;
    }


    /**
     * Reads and trims both inputs again instead of keeping the values from add(), then opens the
     * wizard for that part.
     */
    public ClientUI getFollowingUI() throws Exception {
        String pn = txtPartNumber.getText().trim();
        String pa = txtPartType.getSelectedItem().toString();
        return PartBPActionManager.createUpdateUI(pn, pa);
    }
}
