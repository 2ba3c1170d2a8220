/*
 * Builds a form that copies an existing purchase order into a new one for a chosen vendor. The
 * constructor stores the source order, fills the vendor field from it and sets every date picker
 * to the current time. add() checks the vendor, packs the source order number and the entered
 * dates into a PO2POAgent, asks the purchasing server to do the copy and keeps the returned
 * number. getFollowingUI() then opens the update view for that number, so it depends on add()
 * having succeeded first.
 */
package bb.gui.pur.po;

import bb.common.BB2TimeFactory;
import bb.common.Constant;
import bb.common.PO2POAgent;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.ShipDateAndArrivalDatePane;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CopyToNewPOPane extends AddActionPane {
    TableLayout layout = new TableLayout();
    JPanel mainPane = new JPanel();

    JLabel lbVendorID = new JLabel();
    AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(
            Constant.CVAddressType.VENDOR);

    JLabel lbOriginalDate = new JLabel(PurchasingUtil
            .getString("CopyToNewPOPane.OriginalDate"));
    JDatePicker txtOriginalDate = new JDatePicker();

    ShipDateAndArrivalDatePane datePane = new ShipDateAndArrivalDatePane();

    /**
     * Holds the number the server returns for the copied order; it stays empty until add()
     * completes the copy.
     */
    String poNumber = "";
    PurchaseOrderVO vo = null;

    public CopyToNewPOPane(PurchaseOrderVO vo) {
        this.vo = vo;
        init ();
    }

    private void init () {
        lbVendorID.setText(PurchasingUtil.getString("PurchaseOrderAddPane.VendorID"));
        ClientUtil.setRequisiteLabel(lbVendorID);
        this.setLayout(new BorderLayout());
        mainPane.setLayout(layout);
        mainPane.add(lbVendorID, null);
        mainPane.add(txtVendorId, null);
        mainPane.add(lbOriginalDate);
        mainPane.add(txtOriginalDate);

        this.add(mainPane, BorderLayout.NORTH);
        this.add(datePane);

        // The vendor defaults to the source order's vendor, and the days field starts at 0 so the
        // ship and arrival dates both begin at today.
        txtVendorId.setText(vo.getVendorId());
        datePane.txtArrivalDate.setSelectedDate(BB2TimeFactory.getBB2Time());
        datePane.txtDays.setText("0");
        datePane.txtShipDate.setSelectedDate(BB2TimeFactory.getBB2Time());
        txtOriginalDate.setSelectedDate(BB2TimeFactory.getBB2Time());

        // Hands the original-date picker to the ship/arrival pane so the two are tied together.
        datePane.setUpdatedDatePicker(txtOriginalDate);

    }

    public boolean add() throws Exception {
        // Text fields are trimmed before validation, so the checks below see the trimmed values.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(PurchasingUtil
                .getString("PurchaseOrderAddPane.VendorID"), txtVendorId
                .getTextField(), this)) {
            return false;
        }

        // Each failed check returns false before any agent is built, so nothing is sent to the
        // server.
        if (!CVAddressActionManager.isAddressExistent(this, txtVendorId
                .getTextField())) {
            return false;
        }

        PO2POAgent agent = new PO2POAgent();
        agent.setPoNumber(vo.getPurchaseOrderNumber());

        agent.setVendorId(txtVendorId.getText());
        agent.setOriginalDate(txtOriginalDate.getSelectedDate());
        agent.setShipDate(datePane.txtShipDate.getSelectedDate());
        // Integer.valueOf throws NumberFormatException when the days field is not a whole number,
        // for example "2.5", and that exception leaves add().
        agent.setDelayDays(Integer.valueOf(datePane.txtDays.getText()));
        agent.setArriveDate(datePane.txtArrivalDate.getSelectedDate());

        // The server performs the copy and returns the new order's number.
        poNumber = PurchasingServerActionManager.getInstance().copyPurchaseOrderFromPurchaseOrder(agent);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        if (poNumber != null)
            return PurchaseOrderActionManager.createUpdateUI(this, poNumber, true);
        return null;
    }

    public String getPoNumber() {
        return poNumber;
    }

}
