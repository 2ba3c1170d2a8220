/*
 * Builds the two-step update window of an on-loan shipper. The shipper is read from the warehouse
 * server by number, and both step panes get the same value object. Each pane fills its fields from
 * that object when built and writes the edits back into it in beforeLeave. The finish action sends
 * the shared object to the server and names the detail window to show afterwards. Read errors are
 * shown to the user, and null is returned instead of a window.
 */
package bb.gui.ware.shipping;

import bb.common.OnloanShipperVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Opens the update window of an on-loan shipper: when and how it shipped, its terms and status,
 * then its comments and private notes.
 */
public class OnloanShipperActionManager {

    /**
     * Private because the class offers only static members.
     */
    private OnloanShipperActionManager() {
    }

    /**
     * The update window of the shipper; null when it cannot be read.
     */
    public static ClientUI createOnLoanShipperUpdateUI(Component parent, String lnShipperNumber) {
        try {
            OnloanShipperVO vo = WarehouseServerActionManager.getInstance().getOnloanShipperById(lnShipperNumber);
            // A shipper the server does not find is reported with the no-data message, and no
            // window is opened.
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            // The steps appear in the order they are added: general fields first, then comments
            // and notes.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new GeneralPane(vo));
            steps.add(new DescriptionPane(vo));
            // The finish action holds the same vo the steps edit, so whatever the steps have
            // written into it is what gets submitted.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    // this.vo is the vo held by AbstractFinishAction, cast back to the shipper
                    // type for the update call.
                    return WarehouseServerActionManager.getInstance().updateOnloanShipper((OnloanShipperVO) this.vo);
                }

                public ClientUI getDetailUI() {
                    return new OnLoanShipperDetailUI();
                }
            };
            // The window title is the localized update text followed by a space and the shipper
            // number.
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("OnloanShipperActionManager.UpdateShipper") + " " + lnShipperNumber,
                    steps, finishAction);
        } catch (ServerActionException e) {
            // A ServerActionException from anywhere in the try block is shown against parent and
            // gives null, just like the no-data case.
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * The step with the ship date, who shipped it, ship via, carrier, tracking, terms and status.
     */
    static class GeneralPane extends UpdateStepPane {
        private JDatePicker txtShippedDate = new JDatePicker();
        private JTextField txtShippedBy = new JTextField();
        private JTextField txtShipVia = new JTextField();
        private JTextField txtCarrier = new JTextField();
        private JTextField txtTracking = new JTextField();
        private TermsBrowsePane txtTerms = new TermsBrowsePane();
        /**
         * Status can only be set to OPEN, SHIPPED or CLOSED.
         */
        private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "SHIPPED", "CLOSED" });
        private OnloanShipperVO vo;

        GeneralPane(OnloanShipperVO vo) {
            this.vo = vo;
            setLayout(new GridLayout(1, 2, 10, 0));
            JPanel leftPane = new JPanel(new TableLayout(10, 0));
            JPanel rightPane = new JPanel(new TableLayout(10, 0));
            add(leftPane);
            add(rightPane);
            leftPane.add(new JLabel(WareHouseUtil.getString("OnLoanShipperUIGeneralPane.DateShipped")));
            leftPane.add(txtShippedDate);
            leftPane.add(new JLabel(WareHouseUtil.getString("OnLoanShipperUIGeneralPane.ShippedBy")));
            leftPane.add(txtShippedBy);
            leftPane.add(new JLabel(WareHouseUtil.getString("OnLoanShipperUIGeneralPane.Status")));
            leftPane.add(txtStatus);
            leftPane.add(new JLabel(WareHouseUtil.getString("OnLoanShipperUIGeneralPane.Terms")));
            leftPane.add(txtTerms);
            rightPane.add(new JLabel(WareHouseUtil.getString("OnLoanShipperUIGeneralPane.ShipVia")));
            rightPane.add(txtShipVia);
            rightPane.add(new JLabel(WareHouseUtil.getString("OnLoanShipperUIGeneralPane.Carrier")));
            rightPane.add(txtCarrier);
            rightPane.add(new JLabel(WareHouseUtil.getString("OnLoanShipperUIGeneralPane.Tracking")));
            rightPane.add(txtTracking);
            // The fields are filled after they are laid out. vo is dereferenced here, which is
            // fine because createOnLoanShipperUpdateUI returns before building the steps when the
            // shipper is null.
            txtShippedDate.setSelectedDate(vo.getShippedDate());
            txtShippedBy.setText(vo.getShippedBy());
            txtShipVia.setText(vo.getShipVia());
            txtCarrier.setText(vo.getCarrier());
            txtTracking.setText(vo.getTracking());
            txtTerms.setText(vo.getTerms());
            txtStatus.setSelectedItem(vo.getStatus());
        }

        public boolean beforeLeave() {
            // Runs before any field is read, so its changes to the text fields are what gets
            // copied into vo.
            ClientUtil.trimWindowTextFields(this);
            vo.setShippedDate(txtShippedDate.getSelectedDate());
            vo.setShippedBy(txtShippedBy.getText());
            vo.setShipVia(txtShipVia.getText());
            vo.setCarrier(txtCarrier.getText());
            vo.setTracking(txtTracking.getText());
            vo.setTerms(txtTerms.getText());
            // String.valueOf turns a missing selection into the text "null" instead of throwing.
            vo.setStatus(String.valueOf(txtStatus.getSelectedItem()));
            return true;
        }
    }

    /**
     * The step with the comments and private notes.
     */
    static class DescriptionPane extends UpdateStepPane {
        private CommentNotePane commentNotePane = new CommentNotePane();
        private OnloanShipperVO vo;

        DescriptionPane(OnloanShipperVO vo) {
            this.vo = vo;
            setLayout(new BorderLayout());
            add(commentNotePane, BorderLayout.CENTER);
            // Loads the shipper comments and private notes; unlike the RMA pane, no boilerplate is
            // set here.
            commentNotePane.setComments(vo.getShipperComments());
            commentNotePane.setPrivateNote(vo.getShipperPrivateNotes());
        }

        public boolean beforeLeave() {
            // Both texts are written back on every leave, even when they were not edited.
            vo.setShipperComments(commentNotePane.getComments());
            vo.setShipperPrivateNotes(commentNotePane.getPrivateNote());
            return true;
        }
    }
}
