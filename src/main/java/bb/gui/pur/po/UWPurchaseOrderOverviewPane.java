/*
 * Shows and edits the header of one purchase order as a single wizard step, with order data on the
 * left and the vendor, ship-to and bill-to parties on the right. The constructor builds the layout
 * through init and then copies the order's values into the fields. The wizard calls beforeLeave to
 * check the three address ids and to write the editable values back into that same order object.
 * The displayed order number, dates and approval fields are never written back. With a null order
 * the fields stay empty and leaving the step writes nothing.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step showing the header of one purchase order: number, date, status, change order, and
 * the vendor, ship-to and bill-to addresses. Fields are filled from the PurchaseOrderVO at
 * construction, and beforeLeave writes the editable ones back into that same object.
 */
public class UWPurchaseOrderOverviewPane extends JPanel implements UpdateStep {

    /**
     * One row and two columns with a 10 pixel gap, holding leftPane and rightPane in the order
     * init adds them.
     */
    GridLayout layout = new GridLayout(1, 2, 10, 0);
    JPanel leftPane = new JPanel(new TableLayout(10, 1));
    JPanel rightPane = new JPanel(new TableLayout(10, 1));

    JTextField txtPONumber = new DisplayTextField(true);
    JTextField txtPODate = new DisplayTextField();
    /**
     * These three statuses are only the default list; the constructor swaps in ClientUtil's model
     * when it returns one for the order's status.
     */
    JComboBox txtStatus = new GeneralStatusComboBox(new String[] { "NOT APPROVED", "OPEN", "CLOSED" });
    ChageOrderEditPane txtCO = new ChageOrderEditPane();
    JTextField txtApprovedBy = new DisplayTextField();
    JTextField txtApprovedDate = new DisplayTextField();
    JTextField txtVendorSO = new JTextField();
    JDatePicker txtAcknowledgeDate = new JDatePicker();
    JTextField txtVendorRepresentative = new JTextField();

    /**
     * The three id labels are kept as fields because init marks them as required and checkAddress
     * uses their text when it reports an empty id.
     */
    JLabel lbVendorID = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorID"));
    AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    JTextField txtVendorName = new DisplayTextField();
    JLabel lbShipToID = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ShipToID"));
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.ALL);
    JTextField txtShipToName = new DisplayTextField();
    JLabel lbBillToID = new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.BillToID"));
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.ALL);
    JTextField txtBillToName = new DisplayTextField();

    String title = PurchasingUtil.getString("UWPurchaseOrderOverviewPane.Title");
    String descriptionKey = "UWPurchaseOrderOverviewPane.Desc";

    /**
     * Filled at construction and changed in place by beforeLeave, so the caller sees the edits in
     * the object it passed in.
     */
    PurchaseOrderVO vo = null;

    /**
     * init runs first so every field already sits in the layout before it is filled; with a null
     * order, only the layout is built.
     */
    public UWPurchaseOrderOverviewPane(PurchaseOrderVO vo) {
        this.vo = vo;
        init();
        if (vo != null) {
            // The status list follows the order's status when ClientUtil knows one for it.
            DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(vo.getStatus(), false);
            if (model != null) {
                txtStatus.setModel(model);
            }
            // The status is selected only after the model swap, so the selection is made in the
            // list actually shown.
            txtStatus.setSelectedItem(vo.getStatus());
            txtPONumber.setText(vo.getPurchaseOrderNumber());
            txtPODate.setText(ClientUtil.getDateLocalString(vo.getPoDate()));
            txtCO.setText(vo.getChangeOrder());
            txtCO.setCOComment(vo.getCoComments());
            txtApprovedBy.setText(vo.getApprovedBy());
            txtApprovedDate.setText(ClientUtil.getTimeLocalString(vo.getApprovedDate(), false));
            txtVendorSO.setText(vo.getVendorSalesOrder());
            txtAcknowledgeDate.setSelectedDate(vo.getAcknowledgeDate());
            txtVendorRepresentative.setText(vo.getVendorAcknowledge());
            txtVendorID.setText(vo.getVendorId());
            // A name is shown only when the order carries address info for that party; otherwise
            // the name field stays empty until a check fills it.
            if (vo.getVendorAddressInfo() != null) {
                txtVendorName.setText(vo.getVendorAddressInfo().getName());
            }
            txtShipToID.setText(vo.getShipToId());
            if (vo.getShipToAddressInfo() != null) {
                txtShipToName.setText(vo.getShipToAddressInfo().getName());
            }
            txtBillToID.setText(vo.getBillToId());
            if (vo.getBillToAddressInfo() != null) {
                txtBillToName.setText(vo.getBillToAddressInfo().getName());
            }
        }
    }

    /**
     * Adds label and field pairs in display order: eight pairs to the left pane and six to the
     * right pane.
     */
    private void init() {
        this.setLayout(layout);
        this.add(leftPane);
        this.add(rightPane);

        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.PONumber")));
        leftPane.add(txtPONumber);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.PODate")));
        leftPane.add(txtPODate);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.Status")));
        leftPane.add(txtStatus);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ChangeOrder")));
        leftPane.add(txtCO);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ApprovedBy")));
        leftPane.add(txtApprovedBy);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ApprovedDate")));
        leftPane.add(txtApprovedDate);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorSO")));
        leftPane.add(txtVendorSO);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.AcknowledgeDate")));
        leftPane.add(txtAcknowledgeDate);
        leftPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorRepresentative")));
        leftPane.add(txtVendorRepresentative);

        rightPane.add(lbVendorID);
        rightPane.add(txtVendorID);
        rightPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorName")));
        rightPane.add(txtVendorName);
        rightPane.add(lbShipToID);
        rightPane.add(txtShipToID);
        rightPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ShipToName")));
        rightPane.add(txtShipToName);
        rightPane.add(lbBillToID);
        rightPane.add(txtBillToID);
        rightPane.add(new JLabel(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.BillToName")));
        rightPane.add(txtBillToName);

        ClientUtil.setRequisiteLabel(lbVendorID);
        ClientUtil.setRequisiteLabel(lbShipToID);
        ClientUtil.setRequisiteLabel(lbBillToID);
    }

    /**
     * Nothing is reloaded when the step becomes active again, so the fields keep the user's edits.
     */
    public void afterActive() {
    }

    /**
     * Returns true only when the user confirms the cancel warning with OK.
     */
    public boolean beforeCancel() {
        return CommonUI.showCancelWarningMessage(this) == JOptionPane.OK_OPTION;
    }

    public boolean beforeFinish() {
        return true;
    }

    /**
     * Returning false keeps the user on this step: the vendor must be a vendor, and the ship-to
     * and bill-to ids must be existing addresses.
     */
    public boolean beforeLeave() {
        // Trimming comes first so that the checks and the values stored below all see text without
        // surrounding spaces.
        ClientUtil.trimWindowTextFields(this);
        if (vo == null) {
            return true;
        }
        // The vendor id has no setter call below; it goes to checkName together with the order and
        // the property name "vendorId". The vendor name field is also passed, and a failed check
        // keeps the user on the step before the other ids are checked.
        if (!CVAddressActionManager.checkName(this, PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorID"),
                txtVendorID.getTxtTextField(), Constant.CVAddressType.VENDOR, vo, "vendorId", txtVendorName)) {
            return false;
        }
        if (!checkAddress(lbShipToID, txtShipToID, txtShipToName)) {
            return false;
        }
        if (!checkAddress(lbBillToID, txtBillToID, txtBillToName)) {
            return false;
        }
        // Ids are stored upper-cased, so a typed "ab12" is saved as "AB12".
        vo.setShipToId(txtShipToID.getText().toUpperCase());
        vo.setBillToId(txtBillToID.getText().toUpperCase());
        vo.setStatus(txtStatus.getSelectedItem().toString());
        vo.setChangeOrder(txtCO.getText());
        vo.setCoComments(txtCO.getCOComment());
        vo.setVendorSalesOrder(txtVendorSO.getText());
        vo.setAcknowledgeDate(txtAcknowledgeDate.getSelectedDate());
        vo.setVendorAcknowledge(txtVendorRepresentative.getText());
        return true;
    }

    /**
     * Checks run in order: an empty id fails with the label text as the field name, then an id
     * with no matching address fails. Only after both pass is the name looked up and shown, so a
     * failed check leaves the old name in place.
     */
    private boolean checkAddress(JLabel label, AddressBrowserAndPickPane txtId, JTextField txtName) {
        JTextField field = txtId.getTxtTextField();
        if (ClientUtil.isNullString(label.getText(), field, this)) {
            return false;
        }
        if (!CVAddressActionManager.isAddressExistent(this, field)) {
            return false;
        }
        txtName.setText(CVAddressActionManager.getNameNotShowDia(field.getText()));
        return true;
    }

    /**
     * Formats the description key with the order number; setDescriptionKey changes which key is
     * used here.
     */
    public String getDescription() {
        return PurchasingUtil.getString(descriptionKey, vo.getPurchaseOrderNumber());
    }

    public void setDescriptionKey(String key) {
        this.descriptionKey = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
