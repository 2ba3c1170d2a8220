/*
 * Builds the windows for viewing and editing proforma receivers through static methods of a class
 * that cannot be instantiated. createPRDetailUI fetches a receiver by its trimmed, upper-cased
 * number and loads it into a new PRDetailUI. Both public createUpdateUI methods feed a private
 * one. It fetches the receiver, falls back to the caller's copy when the server has none, and
 * assembles a two-step update window. Its finish action sends the edited VO to the server and
 * reads it back. Each step copies the VO into its fields when built and writes them back in
 * beforeLeave.
 */
package bb.gui.ware.pr;

import bb.common.PfReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Opens proforma receivers: the detail window of a number and the update window of one.
 */
public class PRActionManager {

    /**
     * Private, so the class offers static factories only.
     */
    private PRActionManager() {
    }

    /**
     * The detail window of the proforma receiver with the number, or null (the user is told) when
     * there is none. The window is not shown; the caller shows it.
     */
    public static ClientUI createPRDetailUI(Component parent, String prNumber) {
        // A null, empty or blank number returns null with no server call and no message.
        if (prNumber == null || prNumber.trim().length() == 0) {
            return null;
        }
        try {
            // Trimmed and upper-cased first; for example, " pr12 " becomes "PR12".
            PfReceiverVO vo = PurchasingServerActionManager.getInstance().getPfReceiver(prNumber.trim().toUpperCase());
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            PRDetailUI ui = new PRDetailUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * The update window of the proforma receiver shown in the detail window; after the update the
     * detail window shows the receiver as stored.
     */
    public static ClientUI createUpdateUI(PRDetailUI parent, String prNumber) {
        // Passes the detail window's current VO as a fallback, used only when the server returns
        // no receiver.
        return createUpdateUI((Component) parent, prNumber, parent.getVO());
    }

    /**
     * The update window of the proforma receiver with the number; null (the user is told) when
     * there is none.
     */
    public static ClientUI createUpdateUI(Component parent, String prNumber) {
        // No fallback: without a stored receiver, the user is told and null is returned.
        return createUpdateUI(parent, prNumber, null);
    }

    private static ClientUI createUpdateUI(Component parent, final String prNumber, PfReceiverVO shown) {
        PfReceiverVO vo = null;
        try {
            // Unlike createPRDetailUI, the number goes to the server as given, neither trimmed nor
            // upper-cased.
            vo = PurchasingServerActionManager.getInstance().getPfReceiver(prNumber);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
        // The server's copy wins; the shown VO is used only when the server finds nothing.
        if (vo == null) {
            vo = shown;
        }
        if (vo == null) {
            CommonUI.showNoData(parent);
            return null;
        }
        // Both steps and the finish action receive the same VO, so each step's beforeLeave writes
        // into the object handed to the finish action.
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        steps.add(new GeneralStep(vo));
        steps.add(new ShippingStep(vo));
        UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
            protected Object submitToServer() throws ServerActionException {
                // Updates first, then reads the receiver back by number, so the result is the
                // stored state rather than the edited copy.
                PurchasingServerActionManager.getInstance().updatePfReceiver((PfReceiverVO) this.vo);
                return PurchasingServerActionManager.getInstance().getPfReceiver(prNumber);
            }

            // Creates a new detail window each time the finish action asks for one.
            protected ClientUI getDetailUI() {
                return new PRDetailUI();
            }
        };
        // The window title appends the receiver number to the localized label.
        return UpdateUIFactory.createUpdateUI(
                WareHouseUtil.getString("PRActionManager.UpdateProformaReceiver") + " " + prNumber, steps, finishAction);
    }

    /**
     * The step with the vendor's references, the people and the project.
     */
    static class GeneralStep extends UpdateStepPane {
        /**
         * The VO shared with the update window; this step changes it only in beforeLeave.
         */
        private PfReceiverVO vo;
        private JTextField txtVendorSO = new JTextField();
        private JTextField txtRelatedDoc = new JTextField();
        private JTextField txtContact = new JTextField();
        private JTextField txtVendorEmail = new JTextField();
        private JTextField txtBuyer = new JTextField();
        private JTextField txtRequester = new JTextField();
        private JTextField txtProjectName = new JTextField();
        private JTextField txtReceivedBy = new JTextField();
        private JDatePicker txtDateReceived = new JDatePicker();

        GeneralStep(PfReceiverVO vo) {
            this.vo = vo;
            // Each label is added before its field, so the TableLayout pairs them row by row.
            setLayout(new TableLayout(10, 0));
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorSO")));
            add(txtVendorSO);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.RelatedDoc")));
            add(txtRelatedDoc);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Contact")));
            add(txtContact);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorEmail")));
            add(txtVendorEmail);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Buyer")));
            add(txtBuyer);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Requester")));
            add(txtRequester);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ProjectName")));
            add(txtProjectName);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ReceivedBy")));
            add(txtReceivedBy);
            add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.DateReceived")));
            add(txtDateReceived);
            // Values are copied in once, after all fields are added; later changes to the VO do
            // not show here.
            txtVendorSO.setText(vo.getVendorSO());
            txtRelatedDoc.setText(vo.getRelatedDoc());
            txtContact.setText(vo.getContact());
            txtVendorEmail.setText(vo.getVendorEmail());
            txtBuyer.setText(vo.getBuyer());
            txtRequester.setText(vo.getRequester());
            txtProjectName.setText(vo.getProjectName());
            txtReceivedBy.setText(vo.getReceivedBy());
            txtDateReceived.setSelectedDate(vo.getDateReceived());
        }

        /**
         * Copies every field back into the VO, trimming the text; the date is taken as picked. No
         * field is checked, and true is always returned.
         */
        public boolean beforeLeave() {
            vo.setVendorSO(txtVendorSO.getText().trim());
            vo.setRelatedDoc(txtRelatedDoc.getText().trim());
            vo.setContact(txtContact.getText().trim());
            vo.setVendorEmail(txtVendorEmail.getText().trim());
            vo.setBuyer(txtBuyer.getText().trim());
            vo.setRequester(txtRequester.getText().trim());
            vo.setProjectName(txtProjectName.getText().trim());
            vo.setReceivedBy(txtReceivedBy.getText().trim());
            vo.setDateReceived(txtDateReceived.getSelectedDate());
            return true;
        }
    }

    /**
     * The step with how the goods travel: dates, carrier, tracking and container.
     */
    static class ShippingStep extends UpdateStepPane {
        private PfReceiverVO vo;
        private JDatePicker txtShipDate = new JDatePicker();
        /**
         * The arrival date is free text, unlike the ship date picker.
         */
        private JTextField txtArrivalDate = new JTextField();
        private JTextField txtShippedVia = new JTextField();
        private JTextField txtCarrier = new JTextField();
        private JTextField txtCarrierAccount = new JTextField();
        private JTextField txtTracking = new JTextField();
        private JTextField txtBillOfLading = new JTextField();
        private JTextField txtContainerNumber = new JTextField();
        private JTextField txtContainerSealNumber = new JTextField();
        private JTextField txtShippingMark = new JTextField();
        private JTextField txtPackingBoxNumbers = new JTextField();

        ShippingStep(PfReceiverVO vo) {
            this.vo = vo;
            // Two equal columns side by side, each a TableLayout of label and field pairs.
            setLayout(new GridLayout(1, 2, 10, 0));
            JPanel left = new JPanel(new TableLayout(10, 0));
            JPanel right = new JPanel(new TableLayout(10, 0));
            add(left);
            add(right);
            left.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ShipDate")));
            left.add(txtShipDate);
            left.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ArrivalDate")));
            left.add(txtArrivalDate);
            left.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ShippedVia")));
            left.add(txtShippedVia);
            left.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Carrier")));
            left.add(txtCarrier);
            left.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.CarrierAccount")));
            left.add(txtCarrierAccount);
            left.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.Tracking")));
            left.add(txtTracking);
            right.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.BillOfLading")));
            right.add(txtBillOfLading);
            right.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ContainerNumber")));
            right.add(txtContainerNumber);
            right.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ContainerSealNumber")));
            right.add(txtContainerSealNumber);
            right.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.ShippingMark")));
            right.add(txtShippingMark);
            right.add(new JLabel(WareHouseUtil.getString("PRDetailUIGeneralPane.PackingBoxNumbers")));
            right.add(txtPackingBoxNumbers);
            txtShipDate.setSelectedDate(vo.getShipDate());
            txtArrivalDate.setText(vo.getArrivalDate());
            txtShippedVia.setText(vo.getShippedVia());
            txtCarrier.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtTracking.setText(vo.getTracking());
            txtBillOfLading.setText(vo.getBillOfLading());
            txtContainerNumber.setText(vo.getContainerNumber());
            txtContainerSealNumber.setText(vo.getContainerSealNumber());
            txtShippingMark.setText(vo.getShippingMark());
            txtPackingBoxNumbers.setText(vo.getPackingBoxNumbers());
        }

        /**
         * Mirrors the constructor: the picker date is taken as selected and every text field is
         * trimmed. Nothing is checked, and true is always returned.
         */
        public boolean beforeLeave() {
            vo.setShipDate(txtShipDate.getSelectedDate());
            vo.setArrivalDate(txtArrivalDate.getText().trim());
            vo.setShippedVia(txtShippedVia.getText().trim());
            vo.setCarrier(txtCarrier.getText().trim());
            vo.setCarrierAccount(txtCarrierAccount.getText().trim());
            vo.setTracking(txtTracking.getText().trim());
            vo.setBillOfLading(txtBillOfLading.getText().trim());
            vo.setContainerNumber(txtContainerNumber.getText().trim());
            vo.setContainerSealNumber(txtContainerSealNumber.getText().trim());
            vo.setShippingMark(txtShippingMark.getText().trim());
            vo.setPackingBoxNumbers(txtPackingBoxNumbers.getText().trim());
            return true;
        }
    }
}
