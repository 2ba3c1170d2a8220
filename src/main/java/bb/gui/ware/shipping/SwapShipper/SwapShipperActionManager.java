/*
 * Builds the two-step update window of a swap shipper. Both steps and the finish action hold the
 * same SwapShipperVO, and each step copies its fields into it in beforeLeave. The finish action
 * sends that object to the server with updateSwapShipper and supplies a SwapShipperDetailUI as the
 * detail view.
 */
package bb.gui.ware.shipping.SwapShipper;

import bb.common.SwapShipperVO;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Opens the update window of a swap shipper: how and when it shipped, its status, then its
 * comments and private notes.
 */
public class SwapShipperActionManager {

    /**
     * The class holds only a static factory and cannot be instantiated from outside.
     */
    private SwapShipperActionManager() {
    }

    public static ClientUI createUpdateUI(Component parent, SwapShipperVO vo) {
        // Both steps are built on the same vo, so edits made in either one reach the object the
        // finish action submits.
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        steps.add(new GeneralPane(vo));
        steps.add(new DescriptionPane(vo));
        UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
            public Object submitToServer() throws ServerActionException {
                // this.vo is the object handed to AbstractFinishAction, the same one both steps
                // write into, cast back to SwapShipperVO.
                return WarehouseServerActionManager.getInstance().updateSwapShipper((SwapShipperVO) this.vo);
            }

            public ClientUI getDetailUI() {
                return new SwapShipperDetailUI();
            }
        };
        // The window title is the update label, a space, then the swap shipper number.
        return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("SwapShipperActionManager.UpdateShipper") + " " + vo.getSwapShipperNumber(),
                steps, finishAction);
    }

    /**
     * The step with the ship date, who shipped it, ship via, carrier and status.
     */
    static class GeneralPane extends UpdateStepPane {
        private JDatePicker txtShippedDate = new JDatePicker();
        private JTextField txtShippedBy = new JTextField();
        private JTextField txtShipVia = new JTextField();
        private JTextField txtCarrier = new JTextField();
        /**
         * Only SHIPPED and CLOSED are offered as statuses.
         */
        private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "SHIPPED", "CLOSED" });
        private SwapShipperVO vo;

        GeneralPane(SwapShipperVO vo) {
            this.vo = vo;
            setLayout(new TableLayout(10, 0));
            add(new JLabel(WareHouseUtil.getString("SwapShipperGeneralPane.DateShipped")));
            add(txtShippedDate);
            add(new JLabel(WareHouseUtil.getString("SwapShipperGeneralPane.ShippedBy")));
            add(txtShippedBy);
            add(new JLabel(WareHouseUtil.getString("SwapShipperGeneralPane.ShipVia")));
            add(txtShipVia);
            add(new JLabel(WareHouseUtil.getString("SwapShipperGeneralPane.Carrier")));
            add(txtCarrier);
            add(new JLabel(WareHouseUtil.getString("SwapShipperGeneralPane.Status")));
            add(txtStatus);
            // The fields are filled from the VO when the step is built, so they show the values it
            // held when the window opened.
            txtShippedDate.setSelectedDate(vo.getShippedDate());
            txtShippedBy.setText(vo.getShippedBy());
            txtShipVia.setText(vo.getShipVia());
            txtCarrier.setText(vo.getCarrier());
            txtStatus.setSelectedItem(vo.getStatus());
        }

        public boolean beforeLeave() {
            // Typed text is trimmed before it is stored, and the status is stored as the text of
            // the selected item. Returning true means leaving this step is never refused.
            vo.setShippedDate(txtShippedDate.getSelectedDate());
            vo.setShippedBy(txtShippedBy.getText().trim());
            vo.setShipVia(txtShipVia.getText().trim());
            vo.setCarrier(txtCarrier.getText().trim());
            vo.setStatus(String.valueOf(txtStatus.getSelectedItem()));
            return true;
        }
    }

    /**
     * The step with the comments and private notes.
     */
    static class DescriptionPane extends UpdateStepPane {
        private CommentNotePane commentNotePane = new CommentNotePane();
        private SwapShipperVO vo;

        DescriptionPane(SwapShipperVO vo) {
            this.vo = vo;
            setLayout(new BorderLayout());
            add(commentNotePane, BorderLayout.CENTER);
            // The VO's notes are shown in, and later saved from, the pane's private note.
            commentNotePane.setComments(vo.getComments());
            commentNotePane.setPrivateNote(vo.getNotes());
        }

        /**
         * Copies the comments and private note back into the VO on leaving and never blocks the
         * step.
         */
        public boolean beforeLeave() {
            vo.setComments(commentNotePane.getComments());
            vo.setNotes(commentNotePane.getPrivateNote());
            return true;
        }
    }
}
