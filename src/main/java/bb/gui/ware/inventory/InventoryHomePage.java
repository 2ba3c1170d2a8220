/*
 * Adds one search pane to the home page group. It takes a part number, type and from, asks the
 * warehouse server for the part's adjustment detail, and opens a one-step update wizard over it.
 * Finishing sends the detail's average cost list, the part and the comments typed in the step to
 * adjustInventory, and no detail UI follows.
 */
package bb.gui.ware.inventory;

import bb.common.BB2Part;
import bb.common.InventoryAdjustmentDetailResult;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The inventory home page: its one leading pane opens the inventory adjustment of a part (its
 * locations, quantities and average cost), which the server stores on finish.
 */
public class InventoryHomePage extends AbstractInventoryHomePage {

    protected void addLeadingPanes(HomePageGroupPane group) {
        group.addSearchPane(new HomePageMultiRowSearchPane(new String[] { WareHouseUtil.getString("InventoryHomePage.Part"),
                WareHouseUtil.getString("InventoryHomePage.Type"), WareHouseUtil.getString("InventoryHomePage.PartFrom") },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeComboBox(), new PartFromComboBox() },
                WareHouseUtil.getString("InventoryHomePage.AdjustInventory")) {
            public ClientUI getSearchResultUI() throws ServerActionException {
                // The part number is trimmed and upper-cased. The combo selections become text
                // through String.valueOf, so a missing selection turns into "null".
                final BB2Part part = new BB2Part(((PartNumberBrowsePane) getInputComponent(0)).getText().trim().toUpperCase(),
                        String.valueOf(((PartTypeComboBox) getInputComponent(1)).getSelectedItem()),
                        String.valueOf(((PartFromComboBox) getInputComponent(2)).getSelectedItem()));
                // An empty or all-space number shows a message and returns no result UI, so
                // nothing opens.
                if (part.getPartPk().getPartNumber().equals("")) {
                    EngineeringUtil.showMissPartNumber(this);
                    return null;
                }
                InventoryAdjustmentDetailResult vo = WarehouseServerActionManager.getInstance().getInventoryAdjustmentDetail(part);
                // A detail with neither part nor tool info is reported as a part that does not
                // exist.
                if (vo.getPartInfo() == null && vo.getToolInfo() == null) {
                    EngineeringUtil.showPartNotExist(this, part.getPartPk());
                    return null;
                }
                final UpdateInventoryAdjustmentUI step = new UpdateInventoryAdjustmentUI(vo);
                Vector<UpdateStep> steps = new Vector<UpdateStep>();
                steps.add(step);
                return UpdateUIFactory.createUpdateUI(step.getTitle(), steps, new AbstractFinishAction(vo, this) {
                    // The list is read from the vo given to the step, at finish time, and the
                    // comments come from the step's text field at that moment.
                    protected Object submitToServer() throws Exception {
                        return WarehouseServerActionManager.getInstance().adjustInventory(
                                (ArrayList) ((InventoryAdjustmentDetailResult) vo).getAverageCostResultList(), part,
                                step.getTxtNewComments().getText());
                    }

                    protected ClientUI getDetailUI() {
                        return null;
                    }
                });
            }
        });
    }
}
