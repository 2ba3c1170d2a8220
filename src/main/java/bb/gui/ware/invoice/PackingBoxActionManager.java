/*
 * Static helpers that fetch a packing box by its key from the warehouse server, then either build
 * its detail view or open a two-step update window as a tab. Both step panes and the finish action
 * share the one box value object: the general pane writes the dimension and weights into it, the
 * item pane receives the same object, and the finish action sends it to the server. A missing box
 * or a server error is reported, and nothing opens.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxPK;
import bb.common.PackingBoxVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Opens packing boxes: a box's detail, and the window that changes its dimension and weights and
 * the items packed in it.
 */
public class PackingBoxActionManager {

    private PackingBoxActionManager() {
    }

    /**
     * The detail of the box; null (after telling the user) when it does not exist.
     */
    static ClientUI createPackingBoxUI(Component parent, PackingBoxPK pk) {
        try {
            PackingBoxVO vo = WarehouseServerActionManager.getInstance().getPackingBoxByPk(pk);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            PackingBoxUI ui = new PackingBoxUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            // A server error also gives null, so the result alone does not tell it apart from a
            // missing box.
            return null;
        }
    }

    public static void showPackingBox(Component parent, PackingBoxPK pk) {
        ClientUI ui = createPackingBoxUI(parent, pk);
        // A tab opens only when the detail could be built; otherwise the user has already been
        // told.
        if (ui != null) {
            AbstractMainUI.getInstance().showTab(ui);
        }
    }

    /**
     * Opens the update window of the box as a tab.
     */
    public static void showUpdatePackingBox(Component parent, PackingBoxPK pk) {
        try {
            PackingBoxVO vo = WarehouseServerActionManager.getInstance().getPackingBoxByPk(pk);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return;
            }
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new GeneralPane(vo));
            // The item pane gets the same vo, so its changes go in the same update as the general
            // edits.
            steps.add(new UWPackingBoxItemPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    return WarehouseServerActionManager.getInstance().updatePackingBox((PackingBoxVO) this.vo);
                }

                public ClientUI getDetailUI() {
                    return new PackingBoxUI();
                }
            };
            // The title is the localized label, a space, then the shipper number and box number
            // joined by a dot; for example shipper PF001 and box 3 give "label PF001.3".
            ClientUI ui = UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("PackingBoxActionManager.UpdatePackingBox") + " "
                    + pk.getPfInvoiceNumber() + "." + pk.getPackingBoxNumber(), steps, finishAction);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The step with the box's dimension, weights and weight unit.
     */
    static class GeneralPane extends UpdateStepPane {
        private JTextField txtDimension = new JTextField();
        private JTextField txtNetWeight = new JTextField();
        private JTextField txtGrossWeight = new JTextField();
        private JTextField txtWeightUnit = new JTextField();
        private PackingBoxVO vo;

        GeneralPane(PackingBoxVO vo) {
            this.vo = vo;
            setLayout(new TableLayout(10, 0));
            add(new JLabel(WareHouseUtil.getString("PackingBoxUI.Dimension")));
            add(txtDimension);
            add(new JLabel(WareHouseUtil.getString("PackingBoxUI.NetWeight")));
            add(txtNetWeight);
            add(new JLabel(WareHouseUtil.getString("PackingBoxUI.GrossWeight")));
            add(txtGrossWeight);
            add(new JLabel(WareHouseUtil.getString("PackingBoxUI.WeightUnit")));
            add(txtWeightUnit);
            txtDimension.setText(vo.getDimension());
            // A null weight shows as an empty field instead of a formatted number.
            txtNetWeight.setText(vo.getNetWeight() == null ? "" : ClientUtil.getNumberString(vo.getNetWeight()));
            txtGrossWeight.setText(vo.getGrossWeight() == null ? "" : ClientUtil.getNumberString(vo.getGrossWeight()));
            txtWeightUnit.setText(vo.getWeightUnit());
        }

        public boolean beforeLeave() {
            // Trimming comes before validation, so surrounding spaces do not fail the number
            // check.
            ClientUtil.trimWindowTextFields(this);
            // Each weight is checked with its label for the message, and both checks get false; if
            // either fails, the step returns false before vo is changed at all.
            if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PackingBoxUI.NetWeight"), txtNetWeight, this, false)
                    || !ClientUtil.isDoubleDigit(WareHouseUtil.getString("PackingBoxUI.GrossWeight"), txtGrossWeight, this, false)) {
                return false;
            }
            vo.setDimension(txtDimension.getText());
            // An empty field is stored as zero, not null, so a box loaded with no weight, shown
            // empty, comes back as 0 after this step; other text goes through getStringNumber
            // before it is parsed.
            vo.setNetWeight(txtNetWeight.getText().length() == 0 ? BigDecimal.ZERO : new BigDecimal(ClientUtil.getStringNumber(txtNetWeight.getText())));
            vo.setGrossWeight(txtGrossWeight.getText().length() == 0 ? BigDecimal.ZERO : new BigDecimal(ClientUtil.getStringNumber(txtGrossWeight.getText())));
            vo.setWeightUnit(txtWeightUnit.getText());
            return true;
        }
    }
}
