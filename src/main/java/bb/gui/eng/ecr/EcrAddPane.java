/*
 * Checks a part number and part type, asks the server whether that part exists, and then creates
 * the request on the server. The returned request is kept in a field so that getFollowingUI can
 * open its update window by request number. add must succeed first; until it does, getFollowingUI
 * returns null.
 */
package bb.gui.eng.ecr;

import bb.common.EngineeringChangeRequestVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.help.HelpTarget;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;

import java.util.Date;

import javax.swing.JLabel;

/**
 * First step of a new engineering change request: the part it is about. The request is created
 * on the server, then its update window opens.
 */
public class EcrAddPane extends AddActionPane implements HelpTarget {

    JLabel lbPartNumber = new JLabel(EngineeringUtil.getString("EcnAddPane.PartNumber"));
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel lbPartType = new JLabel(EngineeringUtil.getString("EcnAddPane.PartType"));
    PartTypeComboBox txtPartType = new PartTypeComboBox();

    /**
     * Set only by add from the server's reply. It stays null if the server returns nothing, and
     * getFollowingUI tests it.
     */
    EngineeringChangeRequestVO ecr = null;

    public EcrAddPane() {
        setLayout(new TableLayout(5, 5));
        add(lbPartNumber);
        add(txtPartNumber);
        add(lbPartType);
        add(txtPartType);
        ClientUtil.setRequisiteLabel(lbPartNumber);
        ClientUtil.setRequisiteLabel(lbPartType);
    }

    public String getHelpKey() {
        return "EcrAddPane";
    }

    /**
     * The part number "NA" raises a request that is not about a stored part.
     */
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        String pn = txtPartNumber.getText().trim();
        // With no type selected the type becomes the empty string, so the PartPK never gets a null
        // type.
        String pa = txtPartType.getSelectedItem() == null ? "" : txtPartType.getSelectedItem().toString();
        if (pn.equals("")) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }
        PartPK pk = new PartPK(pn, pa);
        // Number and type together form the key, so the same number under another type is a
        // different part. An unknown part refocuses the number field and fails the add.
        if (!PartActionManager.isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            txtPartNumber.requestFocus();
            return false;
        }
        EngineeringChangeRequestVO vo = new EngineeringChangeRequestVO();
        vo.setPartNumber(pn);
        vo.setPartType(pa);
        // The new request always refers to an inventory part, and its date is the client's current
        // time.
        vo.setPartFrom("INVENTORY");
        vo.setEcrDate(new Date());
        ecr = EngServerActionManager.getInstance().addECRequest(vo);
        // A null reply from the server counts as failure and leaves ecr null.
        return ecr != null;
    }

    public ClientUI getFollowingUI() throws Exception {
        if (ecr == null) {
            return null;
        }
        return EcrActionManager.createUpdateUI(this, ecr.getEngineeringChangeRequestNumber());
    }
}
