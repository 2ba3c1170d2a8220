/*
 * Search-pane form whose single action asks the server to recompute one part's average cost. It
 * reads the part number, type and part-from inputs, checks the number, asks the user to confirm,
 * sends the request and reports completion. No result window is produced: getSearchResultUI
 * returns null on every path.
 */
package bb.gui.ware.inventory;

import bb.common.BB2Part;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.ware.WareHouseUtil;

import javax.swing.JComponent;

/**
 * Works out again the average cost of a part from its stock, after asking the user.
 */
public class ResetBB2PartAvgCostPane extends HomePageMultiRowSearchPane {

    public ResetBB2PartAvgCostPane() {
        super(new String[] { WareHouseUtil.getString("ResetBB2PartAvgCostPane.Part"), WareHouseUtil.getString("ResetBB2PartAvgCostPane.Type"),
                WareHouseUtil.getString("ResetBB2PartAvgCostPane.PartFrom") },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeComboBox(), new PartFromComboBox() },
                WareHouseUtil.getString("ResetBB2PartAvgCostPane.ResetAvgCost"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The part number is trimmed and upper-cased, so " ab12 " is sent as AB12; an empty result
        // stops with a required-input prompt.
        String partNumber = ((PartNumberBrowsePane) getInputComponent(0)).getText().trim().toUpperCase();
        if (partNumber.length() == 0) {
            CommonUI.showInputRequied(getInputComponent(0), WareHouseUtil.getString("ResetBB2PartAvgCostPane.Part"));
            return null;
        }
        // String.valueOf turns a null selection into the text "null" rather than throwing.
        String partType = String.valueOf(((PartTypeComboBox) getInputComponent(1)).getSelectedItem());
        String partFrom = String.valueOf(((PartFromComboBox) getInputComponent(2)).getSelectedItem());
        if (!CommonUI.showYesNoConfirm(this, WareHouseUtil.getString("ResetBB2PartAvgCostPane.ConfirmReset", partNumber))) {
            return null;
        }
        // A ServerActionException here propagates to the caller, so the done message is shown only
        // after a successful reset.
        EngServerActionManager.getInstance().resetBB2PartAvgCost(new BB2Part(partNumber, partType, partFrom));
        CommonUI.showMessage(this, WareHouseUtil.getString("ResetBB2PartAvgCostPane.ResetDone", partNumber));
        return null;
    }
}
