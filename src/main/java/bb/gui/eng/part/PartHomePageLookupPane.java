/*
 * Opens a single part from a part number and type in one step. getSearchResultUI normalises the
 * number, refuses a blank one, and hands a PartPK to PartActionManager.createPartUI.
 */
package bb.gui.eng.part;

import bb.common.PartPK;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

/**
 * Home page pane that opens the part of the number and type given.
 */
public class PartHomePageLookupPane extends HomePageDoubleRowSearchPane {

    public PartHomePageLookupPane() {
        super(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
                new PartNumberBrowsePane(), new PartTypeComboBox(),
                EngineeringUtil.getString("PartHomePageLookupPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartNumberBrowsePane txtPart = (PartNumberBrowsePane) getComponentOne();
        PartTypeComboBox cbType = (PartTypeComboBox) getComponentTwo();
        // Trimmed and upper-cased, e.g. " ab12 " becomes "AB12". An empty result shows the
        // missing-number message, refocuses the field and returns null.
        String partNumber = txtPart.getText().trim().toUpperCase();
        if (partNumber.length() == 0) {
            EngineeringUtil.showMissPartNumber(this);
            txtPart.requestFocus();
            return null;
        }
        // A null selected type becomes an empty string in the key. No existence check is made
        // here.
        return PartActionManager.createPartUI(this, new PartPK(partNumber,
                cbType.getSelectedItem() == null ? "" : cbType.getSelectedItem().toString()));
    }
}
