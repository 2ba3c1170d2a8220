/*
 * Builds the update wizard for a return to vendor shipper. createUpdateUI reads the shipper from
 * the server and puts an overview step and a description step over that one RtvShipperVO. It also
 * wires a finish action that saves the shipper and reads it back for the detail window. Each step
 * only copies its fields into the shared object when the user leaves it; the steps send nothing
 * themselves, and only submitToServer calls the server.
 */
package bb.gui.ware.shipping.rtvshipper;

import bb.common.RtvShipperVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.shipping.RTVShipperDetailUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Opens the update window of a return to vendor shipper: its status, then its comments and
 * private notes.
 */
public class RTVShipperActionManager {

    /**
     * Only static methods; no instances.
     */
    private RTVShipperActionManager() {
    }

    /**
     * The update window of the shipper; null when it cannot be read.
     */
    public static ClientUI createUpdateUI(Component parent, final String rtvShipperNumber) {
        try {
            RtvShipperVO vo = WarehouseServerActionManager.getInstance().getRtvShipperById(rtvShipperNumber);
            // A missing shipper shows the no-data message instead of an empty wizard.
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            // The order here is the wizard's step order: status first, then comments and notes.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new OverviewPane(vo));
            steps.add(new DescriptionPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    // Saves the edited object, then reads it back so the detail window shows what
                    // the server stored. When the update returns no number, the number this window
                    // was opened for is used.
                    String number = WarehouseServerActionManager.getInstance().updateRtvShipper((RtvShipperVO) this.vo);
                    return WarehouseServerActionManager.getInstance().getRtvShipperById(number == null ? rtvShipperNumber : number);
                }

                public ClientUI getDetailUI() {
                    return new RTVShipperDetailUI();
                }
            };
            // The window title is the localized label, a space and the shipper number.
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("RTVShipperActionManager.UpdateShipper") + " " + rtvShipperNumber, steps,
                    finishAction);
        } catch (ServerActionException e) {
            // A server failure while reading the shipper is shown to the user, and no window is
            // opened.
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * The step with the shipper's number and status.
     */
    static class OverviewPane extends UpdateStepPane {
        private DisplayTextField txtNumber = new DisplayTextField(true);
        /**
         * Unlike the other shipper screens, only SHIPPED and CLOSED are offered.
         */
        private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "SHIPPED", "CLOSED" });
        private RtvShipperVO vo;

        /**
         * Expects a non-null shipper; createUpdateUI only builds the steps after checking that.
         */
        OverviewPane(RtvShipperVO vo) {
            this.vo = vo;
            setLayout(new TableLayout(10, 0));
            add(new JLabel(WareHouseUtil.getString("RTVShipperUIGeneralPane.Shipper")));
            add(txtNumber);
            add(new JLabel(WareHouseUtil.getString("RTVShipperUIGeneralPane.Status")));
            add(txtStatus);
            txtNumber.setText(vo.getRtvShipperNumber());
            txtStatus.setSelectedItem(vo.getStatus());
        }

        /**
         * Writes the status back and always lets the wizard move on.
         */
        public boolean beforeLeave() {
            vo.setStatus(String.valueOf(txtStatus.getSelectedItem()));
            return true;
        }
    }

    /**
     * The step with the shipper's comments and private notes.
     */
    static class DescriptionPane extends UpdateStepPane {
        private CommentNotePane commentNotePane = new CommentNotePane();
        private RtvShipperVO vo;

        DescriptionPane(RtvShipperVO vo) {
            this.vo = vo;
            setLayout(new BorderLayout());
            add(commentNotePane, BorderLayout.CENTER);
            commentNotePane.setComments(vo.getComments());
            commentNotePane.setPrivateNote(vo.getNotes());
        }

        public boolean beforeLeave() {
            vo.setComments(commentNotePane.getComments());
            vo.setNotes(commentNotePane.getPrivateNote());
            return true;
        }
    }
}
