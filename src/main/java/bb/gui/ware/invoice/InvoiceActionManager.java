/*
 * Static entry points that read a proforma shipper by its number from the warehouse server, then
 * either open its detail as a tab or build a two-step update window. In the update window both
 * step panes and the finish action share one value object: each pane copies its fields into that
 * object in beforeLeave, and the finish action sends the same object to the server. A missing
 * shipper or a server error is reported to the user and no window results.
 */
package bb.gui.ware.invoice;

import bb.common.ProformaInvoiceVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.CommentNotePane;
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
 * Opens proforma shippers: a shipper's detail, and its update window (how and when it ships, its
 * terms and containers, then its comments and notes).
 */
public class InvoiceActionManager {

    /**
     * Private, so the class is used only through its static methods.
     */
    private InvoiceActionManager() {
    }

    /**
     * Opens the proforma shipper as a tab.
     */
    public static void showPFInvoice(Component parent, String pfNumber) {
        try {
            ProformaInvoiceVO vo = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber);
            // A null result means no shipper has that number; the user is told and no tab opens.
            if (vo == null) {
                CommonUI.showNoData(parent);
                return;
            }
            // The view is given the shipper before it is shown as a tab.
            ProformaShipperUI ui = new ProformaShipperUI();
            ui.setVO(vo);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            // Server errors are shown against the caller's component and nothing opens.
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The update window of the proforma shipper; null when it cannot be read.
     */
    public static ClientUI createUpdateUI(Component parent, String pfNumber) {
        try {
            ProformaInvoiceVO vo = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            // The order of the steps sets the page order of the update window: the general pane
            // first, then comments and notes.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            // Both panes hold the same vo that the finish action later submits, so edits made in a
            // pane reach the server only through that shared object.
            steps.add(new GeneralPane(vo));
            steps.add(new DescriptionPane(vo));
            // The action keeps vo as this.vo; the cast in submitToServer relies on it being the
            // ProformaInvoiceVO passed here.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    return WarehouseServerActionManager.getInstance().updateProformaInvoice((ProformaInvoiceVO) this.vo);
                }

                // Returns a new, empty detail view on each call instead of reusing one.
                public ClientUI getDetailUI() {
                    return new ProformaShipperUI();
                }
            };
            // The title joins the localized label and the number with one space; for example,
            // label L and number PF001 give "L PF001".
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("InvoiceActionManager.UpdateProformaShipper") + " " + pfNumber, steps,
                    finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            // Callers must handle null, which comes back both for a missing shipper and after a
            // server error.
            return null;
        }
    }

    /**
     * The step with the ship dates and the estimated arrival (Close and Ship needs both), who ships
     * and how, contact, terms, incoterm and containers.
     */
    static class GeneralPane extends UpdateStepPane {
        private JDatePicker txtDateShipped = new JDatePicker();
        private JDatePicker txtShipped = new JDatePicker();
        private JDatePicker txtEstimatedArrival = new JDatePicker();
        private JTextField txtShippedBy = new JTextField();
        private JTextField txtContact = new JTextField();
        private JTextField txtShipVia = new JTextField();
        private JTextField txtCarrier = new JTextField();
        private JTextField txtCarrierAccount = new JTextField();
        private JTextField txtTracking = new JTextField();
        private TermsBrowsePane txtTerms = new TermsBrowsePane();
        private JTextField txtIncoterm = new JTextField();
        private JTextField txtIncotermPlace = new JTextField();
        private JTextField txtBillOfLading = new JTextField();
        private JTextField txtContainer = new JTextField();
        private JTextField txtContainerSeal = new JTextField();
        private JTextField txtShippingMark = new JTextField();
        private ProformaInvoiceVO vo;

        /**
         * Builds two columns of label and field rows, then loads every field from vo; vo is read
         * only here, so changes made to it later by other code are not shown in the fields.
         */
        GeneralPane(ProformaInvoiceVO vo) {
            this.vo = vo;
            // One row with two columns 10 pixels apart: shipping details go on the left, terms and
            // container details on the right.
            setLayout(new GridLayout(1, 2, 10, 0));
            JPanel leftPane = new JPanel(new TableLayout(10, 0));
            JPanel rightPane = new JPanel(new TableLayout(10, 0));
            add(leftPane);
            add(rightPane);
            // The order of the addField calls sets the top-to-bottom order of the rows in each
            // column.
            addField(leftPane, "InvoiceUIGeneralPane.DateShipped", txtDateShipped);
            addField(leftPane, "InvoiceUIGeneralPane.Shipped", txtShipped);
            addField(leftPane, "InvoiceUIGeneralPane.EstimatedArrival", txtEstimatedArrival);
            addField(leftPane, "InvoiceUIGeneralPane.ShippedBy", txtShippedBy);
            addField(leftPane, "InvoiceUIGeneralPane.Contact", txtContact);
            addField(leftPane, "InvoiceUIGeneralPane.ShipVia", txtShipVia);
            addField(leftPane, "InvoiceUIGeneralPane.Carrier", txtCarrier);
            addField(leftPane, "InvoiceUIGeneralPane.CarrierAccount", txtCarrierAccount);
            addField(leftPane, "InvoiceUIGeneralPane.Tracking", txtTracking);
            addField(rightPane, "InvoiceUIGeneralPane.Terms", txtTerms);
            addField(rightPane, "InvoiceUIGeneralPane.Incoterm", txtIncoterm);
            addField(rightPane, "InvoiceUIGeneralPane.IncotermPlacePort", txtIncotermPlace);
            addField(rightPane, "InvoiceUIGeneralPane.BillOfLading", txtBillOfLading);
            addField(rightPane, "InvoiceUIGeneralPane.ContainerNumber", txtContainer);
            addField(rightPane, "InvoiceUIGeneralPane.ContainerSealNumber", txtContainerSeal);
            addField(rightPane, "InvoiceUIGeneralPane.ShippingMark", txtShippingMark);
            txtDateShipped.setSelectedDate(vo.getDateShipped());
            txtShipped.setSelectedDate(vo.getShipped());
            txtEstimatedArrival.setSelectedDate(vo.getEstimatedArrival());
            txtShippedBy.setText(vo.getShippedBy());
            txtContact.setText(vo.getContact());
            txtShipVia.setText(vo.getShipVia());
            txtCarrier.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtTracking.setText(vo.getTracking());
            txtTerms.setText(vo.getTerms());
            txtIncoterm.setText(vo.getIncoterm());
            txtIncotermPlace.setText(vo.getIncotermPlacePort());
            txtBillOfLading.setText(vo.getBillOfLading());
            txtContainer.setText(vo.getContainerNumber());
            txtContainerSeal.setText(vo.getContainerSealNumber());
            txtShippingMark.setText(vo.getShippingMark());
        }

        /**
         * Adds the localized label before its field, so in the panel's child order every field
         * follows its label.
         */
        private static void addField(JPanel pane, String key, Component field) {
            pane.add(new JLabel(WareHouseUtil.getString(key)));
            pane.add(field);
        }

        /**
         * Always returns true, so nothing on this step stops the user from leaving it; every field
         * is copied back into vo, overwriting what the constructor loaded.
         */
        public boolean beforeLeave() {
            // Runs before any getText, so the values copied below are the ones this call leaves in
            // the fields.
            ClientUtil.trimWindowTextFields(this);
            vo.setDateShipped(txtDateShipped.getSelectedDate());
            vo.setShipped(txtShipped.getSelectedDate());
            vo.setEstimatedArrival(txtEstimatedArrival.getSelectedDate());
            vo.setShippedBy(txtShippedBy.getText());
            vo.setContact(txtContact.getText());
            vo.setShipVia(txtShipVia.getText());
            vo.setCarrier(txtCarrier.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            vo.setTracking(txtTracking.getText());
            // The terms browse pane is read through getText in the same way as the plain text
            // fields.
            vo.setTerms(txtTerms.getText());
            vo.setIncoterm(txtIncoterm.getText());
            vo.setIncotermPlacePort(txtIncotermPlace.getText());
            vo.setBillOfLading(txtBillOfLading.getText());
            vo.setContainerNumber(txtContainer.getText());
            vo.setContainerSealNumber(txtContainerSeal.getText());
            vo.setShippingMark(txtShippingMark.getText());
            return true;
        }
    }

    /**
     * The step with the comments and notes.
     */
    static class DescriptionPane extends UpdateStepPane {
        private CommentNotePane commentNotePane = new CommentNotePane();
        private ProformaInvoiceVO vo;

        DescriptionPane(ProformaInvoiceVO vo) {
            this.vo = vo;
            setLayout(new BorderLayout());
            add(commentNotePane, BorderLayout.CENTER);
            // The pane's private note is loaded from vo's notes, and beforeLeave writes it back to
            // the same property.
            commentNotePane.setComments(vo.getComments());
            commentNotePane.setPrivateNote(vo.getNotes());
        }

        /**
         * Returns true unconditionally; unlike GeneralPane, it trims nothing before copying.
         */
        public boolean beforeLeave() {
            vo.setComments(commentNotePane.getComments());
            vo.setNotes(commentNotePane.getPrivateNote());
            return true;
        }
    }
}
