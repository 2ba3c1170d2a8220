/*
 * Shows a receiver's header fields in two columns and saves them back to the same ReceiverVO as
 * one step of an update wizard. The constructor builds the layout through init() and then copies
 * the VO's values into the widgets. beforeLeave trims the text fields, checks the vendor ID
 * through CVAddressActionManager.checkName and, only if that passes, writes the widget values back
 * into the shared VO. The declaration number row is placed on screen only when the license
 * property allows it. With a null VO the fields stay blank and nothing is written back.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.company.license.LicenseUtil;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.POBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements the UpdateStep callbacks. Only beforeLeave does real work, and it returns false to
 * keep the user on this step.
 */
public class UWReceiverOverviewPane extends JPanel implements UpdateStep
{
    BorderLayout layout = new BorderLayout();
    JPanel leftPane = new JPanel();
    BorderLayout leftPaneLayout = new BorderLayout();
    JLabel lbReceiverNumber = new JLabel();
    DisplayTextField txtReceiverNumber = new DisplayTextField(true);
    /**
     * The status choices are limited to these two values. beforeLeave stores the selected item
     * back as a string.
     */
    GeneralStatusComboBox txtReceiverStatus = new GeneralStatusComboBox(new String[] { "RECEIVED", "CLOSED" });
    JLabel lbReceiverStatus = new JLabel();
    ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();
    JLabel lbChangeOrder = new JLabel();
    JDatePicker txtDate = new JDatePicker();
    JLabel lbDate = new JLabel();
    POBrowserPane txtPONumber = new POBrowserPane();
    JLabel lbPONumber = new JLabel();
    /**
     * The picker is limited to vendor addresses. Its text field is what checkName validates in
     * beforeLeave.
     */
    AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    JTextField txtVendorName = new JTextField();
    NumberTextField txtVendorInvoiceTotal = new NumberTextField();
    JLabel lbCustomerName = new JLabel();
    JTextField txtVendorInvoiceNumber = new JTextField();
    JLabel lbVendorName = new JLabel();
    JLabel lbVendorID = new JLabel();
    JLabel lbVendorInvoiceTotal = new JLabel();
    JLabel lbVendorInvoice = new JLabel();
    JLabel lbVendorInvoiceDate = new JLabel();
    JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipDate"));
    JDatePicker txtVendorShipDate = new JDatePicker();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    /**
     * The same object is read by the constructor and written by beforeLeave. When it is null, both
     * skip their field copying.
     */
    ReceiverVO vo = null;
    JLabel lbVendorShipper = new JLabel();
    JTextField txtVendorShipperNumber = new JTextField();
    JLabel lbDateReceived = new JLabel();
    JTextField txtReceivedBy = new JTextField();
    JLabel lbReceivedBy = new JLabel();
    JPanel mainPane = new JPanel(); // 2 column
    JPanel leftColumnPane = new JPanel();
    JPanel rightColumnPane = new JPanel();
    GridLayout mainLayout = new GridLayout(1, 2);
    /**
     * One TableLayout instance is given to both column panes. Each column then receives its
     * components alternately as a label and then its field.
     */
    TableLayout columnLayout = new TableLayout(10, 0);
    /**
     * The field is added to the screen only when the license allows it, but beforeLeave copies its
     * text back either way. When it is hidden, the value loaded from the VO is written back rather
     * than an edited one.
     */
    JTextField txtDeclarationNumber = new JTextField();

    /**
     * init() runs before vo is assigned, so the layout never depends on the VO.
     */
    public UWReceiverOverviewPane(ReceiverVO v) {
        init();
        this.vo = v;
        if (vo != null) {
            // Without vendor address info the read-only vendor name stays empty until checkName is
            // given the field in beforeLeave.
            if (vo.getVendorAddressInfo() != null)
                txtVendorName.setText(v.getVendorAddressInfo().getName());
            txtVendorInvoiceNumber.setText(v.getVendorInvoice());
            txtVendorID.setText(v.getVendorId());
            txtPONumber.setText(v.getPurchaseOrderNumber());
            txtChangeOrder.setText(v.getChangeOrder());
            txtChangeOrder.setCOComment(v.getCoComments());
            txtVendorInvoiceTotal.setText(v.getVendorTotal());
            txtVendorInvoiceDate.setSelectedDate(v.getVendorInvoiceDate());
            txtReceiverNumber.setText(v.getReceiverNumber());
            txtDate.setSelectedDate(v.getDateReceived());
            txtReceiverStatus.setSelectedItem(v.getStatus());
            txtVendorShipperNumber.setText(vo.getVendorPackage());
            txtReceivedBy.setText(vo.getReceivedBy());
            txtVendorShipDate.setSelectedDate(vo.getVendorShipDate());
            txtDeclarationNumber.setText(vo.getDeclarationNumber());
        }
    }

    private void init() {
        mainPane.setLayout(mainLayout);
        mainLayout.setHgap(10);
        leftColumnPane.setLayout(columnLayout);
        rightColumnPane.setLayout(columnLayout);
        // Starts the invoice date blank. The constructor overwrites it only when a VO is present.
        txtVendorInvoiceDate.setSelectedDate(null);

        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        lbReceiverNumber.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Receiver"));
        lbReceiverStatus.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ReceiverStatus"));
        lbChangeOrder.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ChangeOrder"));

        lbDate.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Date"));
        lbPONumber.setText(WareHouseUtil.getString("UWReceiverOverviewPane.PONumber"));

        // Read-only because its text comes from the VO's vendor address or from checkName, not
        // from typing.
        txtVendorName.setEditable(false);

        lbCustomerName.setText(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerName"));
        txtVendorInvoiceNumber.setEditable(true);
        lbVendorName.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorName"));

        lbVendorID.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorID"));
        lbVendorInvoiceTotal.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"));
        lbVendorInvoice.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"));
        lbVendorInvoiceDate.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"));

        lbVendorShipper.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipper"));

        lbDateReceived.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DateReceived"));
        // Display only: beforeLeave never writes the received-by value back to the VO.
        txtReceivedBy.setEditable(false);
        lbReceivedBy.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ReceivedBy"));

        this.add(leftPane, BorderLayout.CENTER);
        leftPane.add(mainPane, BorderLayout.CENTER);

        // 2 column
        mainPane.add(leftColumnPane);
        mainPane.add(rightColumnPane);
        // left
        leftColumnPane.add(lbReceiverNumber, null);
        leftColumnPane.add(txtReceiverNumber, null);
        leftColumnPane.add(lbPONumber, null);
        leftColumnPane.add(txtPONumber, null);
        leftColumnPane.add(lbDate, null);
        leftColumnPane.add(txtDate, null);
        leftColumnPane.add(lbReceiverStatus, null);
        leftColumnPane.add(txtReceiverStatus, null);
        leftColumnPane.add(lbChangeOrder, null);
        leftColumnPane.add(txtChangeOrder, null);
        leftColumnPane.add(lbVendorID, null);
        leftColumnPane.add(txtVendorID, null);
        leftColumnPane.add(lbVendorName, null);
        leftColumnPane.add(txtVendorName, null);
        // right
        rightColumnPane.add(lbVendorInvoice, null);
        rightColumnPane.add(txtVendorInvoiceNumber, null);
        rightColumnPane.add(lbVendorInvoiceTotal, null);
        rightColumnPane.add(txtVendorInvoiceTotal, null);
        rightColumnPane.add(lbVendorInvoiceDate, null);
        rightColumnPane.add(txtVendorInvoiceDate, null);
        rightColumnPane.add(lbVendorShipper, null);
        rightColumnPane.add(txtVendorShipperNumber, null);
        rightColumnPane.add(lbVendorShipDate, null);
        rightColumnPane.add(txtVendorShipDate, null);
        // Any failure in the license lookup is printed and the declaration row is left out, so the
        // pane still builds.
        try {
            String isShowDeclarationNumber = LicenseUtil.getLicenseProperty("app_po_declaration_number");
            // The match is case-insensitive, so "true" or "True" also show the row. A missing,
            // empty or other value hides it.
            if (BB2Util.isNotEmptyString(isShowDeclarationNumber) && isShowDeclarationNumber.equalsIgnoreCase("TRUE")) {
                rightColumnPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.DeclarationNumber")), null);
                rightColumnPane.add(txtDeclarationNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Received-by is added after the optional declaration row, so it always stays last in the
        // right column.
        rightColumnPane.add(lbReceivedBy, null);
        rightColumnPane.add(txtReceivedBy, null);

        // Marks the vendor ID label as a required field, matching the check in beforeLeave.
        ClientUtil.setRequisiteLabel(lbVendorID);
    }

    @Override
    public void afterActive() {
    }

    /**
     * Always true, so this step never blocks the wizard from finishing.
     */
    @Override
    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Inserts the receiver number from the VO into the localized description.
        return WareHouseUtil.getString("UWReceiverOverviewPane.Description", vo.getReceiverNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWReceiverOverviewPane.ReturnText");
    }

    @Override
    public void doHelp() {
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * Returning true lets the user finish the wizard directly from this step.
     */
    @Override
    public boolean isFinishable() {
        return true;
    }

    @Override
    public boolean beforeLeave() {
        // Trimming first means the checks and the values written to the VO never carry leading or
        // trailing spaces.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // If the vendor check fails, the method returns before any field is copied, so the VO
            // keeps all its old values.
            if (!CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWReceiverOverviewPane.VendorID"), txtVendorID.getTxtTextField(), Constant.CVAddressType.VENDOR, this.vo,
                    "vendorId", this.txtVendorName)) {
                return false;
            }
            vo.setChangeOrder(txtChangeOrder.getText());
            vo.setCoComments(txtChangeOrder.getCOComment());

            // keep the time of day of the original receive date, take the day from the picker
            Date oriRec = vo.getDateReceived();
            if (oriRec == null) {
                // With no stored receive date, the current clock time supplies the hour, minute
                // and second.
                oriRec = new Date();
            }
            // Only hour, minute and second are copied over; the milliseconds keep the picker's
            // value. For example, an original of 14:05:30 with a picked day of the 3rd gives the
            // 3rd at 14:05:30. A cleared picker keeps the stored receive date.
            Date newDate = this.txtDate.getSelectedDate();
            if (newDate != null) {
                Calendar orgCal = Calendar.getInstance();
                orgCal.setTime(oriRec);
                Calendar newCal = Calendar.getInstance();
                newCal.setTime(newDate);
                newCal.set(Calendar.HOUR_OF_DAY, orgCal.get(Calendar.HOUR_OF_DAY));
                newCal.set(Calendar.MINUTE, orgCal.get(Calendar.MINUTE));
                newCal.set(Calendar.SECOND, orgCal.get(Calendar.SECOND));
                vo.setDateReceived(newCal.getTime());
            }

            vo.setVendorInvoice(txtVendorInvoiceNumber.getText());
            vo.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
            vo.setVendorTotal(txtVendorInvoiceTotal.getTextNumberZero());
            vo.setVendorShipDate(txtVendorShipDate.getSelectedDate());
            vo.setVendorPackage(txtVendorShipperNumber.getText());
            // String concatenation turns a null selection into the text "null" rather than a null
            // status.
            vo.setStatus("" + txtReceiverStatus.getSelectedItem());
            vo.setVendorId(txtVendorID.getText());
            vo.setDeclarationNumber(txtDeclarationNumber.getText());
        }
        return true;
    }
}
