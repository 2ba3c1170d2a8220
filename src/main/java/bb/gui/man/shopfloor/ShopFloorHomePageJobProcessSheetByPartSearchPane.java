/*
 * Builds a two-field home page search pane that looks up the job process sheet for an inventory
 * part by part number and part type. getSearchResultUI builds the part key from the two fields and
 * hands it to showProcessByPartPk. That method fetches the part's default work instruction, then
 * the sheet for that instruction's set id.
 */
package bb.gui.man.shopfloor;

import bb.common.BB2Part;
import bb.common.JobProcessSheetResult;
import bb.common.PartPK;
import bb.common.WorkInstructionVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import javax.swing.JTextField;

public class ShopFloorHomePageJobProcessSheetByPartSearchPane extends HomePageDoubleRowSearchPane {

    public ShopFloorHomePageJobProcessSheetByPartSearchPane() {
        super(
                ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Part"),
                ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Type"),
                new PartNumberBrowsePane(),
                new PartTypeComboBox(),
                ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.SetupJobbyPN"));
    }

    @Override
    public ClientUI getSearchResultUI()
            throws bb.gui.ServerActionException {
        JTextField txtPn = ((PartNumberBrowsePane) getComponentOne()).getTextField();
        PartTypeComboBox cbType = (PartTypeComboBox) getComponentTwo();
        String pn = txtPn.getText();
        // An empty part number shows a prompt and returns null instead of a result UI.
        if (pn.equalsIgnoreCase("")) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Pleaseinputpartnumber"));
            return null;
        }
        String pa = cbType.getSelectedItem().toString();
        PartPK partPk = new PartPK(pn, pa);
        return showProcessByPartPk(partPk);
    }

    /**
     * Public and static, so it can be called without a pane. It always looks the part up as an
     * INVENTORY part with the tool flag false, and unlike the job list actions it sets no work
     * order fields on the sheet.
     */
    public static JobProcessSheetUI showProcessByPartPk(PartPK partPk) {
        JobProcessSheetResult vo = null;
        WorkInstructionVO wiVO = null;
        try {
            wiVO = ManServerActionManager.getInstance().getDefaultWorkInstructionByPartPk(new BB2Part(partPk, "INVENTORY"));
            if (wiVO != null) {
                vo = ManServerActionManager.getInstance().getJobProcessSheetResult(partPk, false, wiVO.getPk().getSetId());
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // A missing sheet, or one whose part number is null or empty, shows the no-data message
        // and returns null.
        if (vo == null || vo.getPartPK().getPartNumber() == null || vo.getPartPK().getPartNumber().equalsIgnoreCase("")) {
            CommonUI.showNoData(AbstractMainUI.getInstance());
            return null;
        }
        JobProcessSheetUI ui = new JobProcessSheetUI();
        ui.setVO(vo);
        return ui;

    }
}
