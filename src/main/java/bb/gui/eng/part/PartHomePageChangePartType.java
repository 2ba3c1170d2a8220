/*
 * Changes the part type of one part number after a chain of checks, then opens the part.
 * getSearchResultUI reads the number and the old and new types, and builds a PartPK for each. It
 * stops at the first failed check: empty number, equal keys, old part missing, new key already
 * taken, or a declined confirm. Only after all of these pass does it call the server update and
 * open the part.
 */
package bb.gui.eng.part;

import bb.common.PartPK;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

/**
 * Home page pane that moves a part to another part type (its number stays); the part then opens
 * under its new type.
 */
public class PartHomePageChangePartType extends HomePageMultiRowSearchPane {

    public PartHomePageChangePartType() {
        super(new String[] { EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("PartHomePageChangePartType.OldPartType"),
                EngineeringUtil.getString("PartHomePageChangePartType.NewPartType") },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeComboBox(), new PartTypeComboBox() },
                EngineeringUtil.getString("PartHomePageChangePartType.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartNumberBrowsePane txtPart = (PartNumberBrowsePane) getInputComponent(0);
        // Trimmed and upper-cased. A blank number shows a message, puts focus back on the field
        // and returns no result.
        String partNumber = txtPart.getText().trim().toUpperCase();
        if (partNumber.length() == 0) {
            EngineeringUtil.showMissPartNumber(this);
            txtPart.requestFocus();
            return null;
        }
        Object oldType = ((PartTypeComboBox) getInputComponent(1)).getSelectedItem();
        Object newType = ((PartTypeComboBox) getInputComponent(2)).getSelectedItem();
        // A null selected type becomes an empty string in the key.
        PartPK oldPk = new PartPK(partNumber, oldType == null ? "" : oldType.toString());
        PartPK newPk = new PartPK(partNumber, newType == null ? "" : newType.toString());
        // If the old and new keys are equal there is nothing to change, so null is returned with
        // no message.
        if (oldPk.equals(newPk)) {
            return null;
        }
        // The old key's existence is checked through PartActionManager with this pane, and the new
        // key's directly on the server. Both checks must pass before the confirm is shown.
        if (!PartActionManager.isPartExistent(this, oldPk)) {
            EngineeringUtil.showPartNotExist(this, oldPk);
            return null;
        }
        if (EngServerActionManager.getInstance().isPartExistent(newPk)) {
            EngineeringUtil.showPartHasBeenExist(this, newPk);
            return null;
        }
        if (!CommonUI.showYesNoConfirm(this, EngineeringUtil.getString("PartHomePageChangePartType.Confirm",
                new String[] { partNumber, oldPk.getPartType(), newPk.getPartType() }))) {
            return null;
        }
        // If the server returns null, the part is opened with newPk instead.
        PartPK pk = EngServerActionManager.getInstance().updatePartType(oldPk, newPk);
        return PartActionManager.createPartUI(this, pk == null ? newPk : pk);
    }
}
