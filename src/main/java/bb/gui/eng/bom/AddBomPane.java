/*
 * Asks for a part number and a part type, and in add() accepts them only for an existing part that
 * has no bill yet. A successful add stores the bill key in billPk. getFollowingUI reads that key
 * afterwards to open the update window with canCreate true, so add must succeed before the
 * following window can be built.
 */
package bb.gui.eng.bom;

import bb.common.BillPK;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;

/**
 * First step of a new bill of materials: the part it is the bill of. When the part exists and has
 * no bill yet, the update window of the new bill opens.
 */
public class AddBomPane extends AddActionPane {

    JLabel lbPartNumber = new JLabel(EngineeringUtil.getString("BomAddPane.PartNumber"));
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel lbPartType = new JLabel(EngineeringUtil.getString("BomAddPane.PartType"));
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    /**
     * Null until add passes every check; getFollowingUI returns null while it stays null.
     */
    BillPK billPk = null;

    public AddBomPane() {
        setLayout(new TableLayout(5, 5));
        add(lbPartNumber);
        add(txtPartNumber);
        add(lbPartType);
        add(txtPartType);
        ClientUtil.setRequisiteLabel(lbPartNumber);
        ClientUtil.setRequisiteLabel(lbPartType);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The number is trimmed and uppercased. A null type selection becomes "", which is then
        // checked as a part type like any other.
        String pn = txtPartNumber.getText().trim().toUpperCase();
        String pa = txtPartType.getSelectedItem() == null ? "" : txtPartType.getSelectedItem().toString();
        if (pn.length() == 0) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }
        PartPK pk = new PartPK(pn, pa);
        // "NA", in any letter case, is refused as if the part did not exist.
        if ("NA".equalsIgnoreCase(pn) || !PartActionManager.isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            txtPartNumber.requestFocus();
            return false;
        }
        // The bill key reuses the part's number and type exactly.
        BillPK bill = new BillPK(pn, pa);
        if (BomActionManager.isBomExistent(bill)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("BomUI.BOMalreadyexist", pn));
            return false;
        }
        billPk = bill;
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // canCreate is true because the bill has just been found not to exist, so the update
        // window must create it.
        return billPk == null ? null : BomActionManager.createUpdateUI(this, billPk, true);
    }
}
