/*
 * Looks up where a part is used. The pane takes a part number and type and checks that the number
 * is not empty and that the part exists. Only then does it ask the server for the where-used
 * result, which a PartWhereUsedUI shows. When a check fails, it shows a message and returns null
 * instead of a window.
 */
package bb.gui.eng.part;

import bb.common.PartPK;
import bb.common.PartWhereUsedResult;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

/**
 * Home page pane listing the bills of materials the part given is an item of.
 */
public class PartHomePageWhereUsedPane extends HomePageDoubleRowSearchPane {

    public PartHomePageWhereUsedPane() {
        super(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
                new PartNumberBrowsePane(), new PartTypeComboBox(),
                EngineeringUtil.getString("PartHomePageWhereUsedPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartNumberBrowsePane txtPart = (PartNumberBrowsePane) getComponentOne();
        PartTypeComboBox cbType = (PartTypeComboBox) getComponentTwo();
        // Trimmed and upper-cased before the check, so input made only of spaces counts as empty.
        String partNumber = txtPart.getText().trim().toUpperCase();
        if (partNumber.length() == 0) {
            EngineeringUtil.showMissPartNumber(this);
            // Focus goes back to the number field so the user can type one straight away.
            txtPart.requestFocus();
            return null;
        }
        // A missing type selection becomes the empty string rather than null in the key.
        PartPK pk = new PartPK(partNumber, cbType.getSelectedItem() == null ? "" : cbType.getSelectedItem().toString());
        // The existence check comes first, so the where-used query only runs for a part that
        // exists.
        if (!PartActionManager.isPartExistent(this, pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            return null;
        }
        PartWhereUsedResult result = EngServerActionManager.getInstance().findPartWhereIsUsed(pk);
        PartWhereUsedUI ui = new PartWhereUsedUI();
        ui.setVO(result);
        return ui;
    }
}
