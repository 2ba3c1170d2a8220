/*
 * Collects a vendor ID and creates a regular or manufacturing purchase order for it on the server,
 * optionally from a request for quote. add() validates the field, creates the order and stores its
 * number. getFollowingUI then opens the update wizard for that number in add mode, so it depends
 * on a successful add() first.
 */
package bb.gui.pur.po;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.help.HelpTarget;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;

import javax.swing.JLabel;

import twaver.swing.LabelValueLayout;

public class PurchaseOrderAddPane extends AddActionPane implements HelpTarget {
    JLabel lbVendorID = new JLabel();
    /**
     * A single pick field limited to vendor addresses; it is the only input on this pane.
     */
    AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(true,false,Constant.CVAddressType.VENDOR);
    private boolean isManufacturing = false;
    /**
     * Stays empty until add() succeeds; getFollowingUI passes it to the update wizard.
     */
    protected String poNumber = "";
    /**
     * When this is non-empty, a regular order is created from this request for quote;
     * manufacturing orders ignore it.
     */
    private String rfqNumber = "";

    public PurchaseOrderAddPane(boolean isManufacturing) {
        this.isManufacturing = isManufacturing;
        init();
    }

    public PurchaseOrderAddPane(boolean isManufacturing, String rfqNumber) {
        this.isManufacturing = isManufacturing;
        this.rfqNumber = rfqNumber;
        init();
    }

    private void init() {

        lbVendorID.setText(PurchasingUtil.getString("PurchaseOrderAddPane.VendorID"));

        ClientUtil.setRequisiteLabel(lbVendorID);

        this.setLayout(new LabelValueLayout());
        this.add(lbVendorID, null);
        this.add(txtVendorId, null);

        ClientUtil.setupWindow(this);
    }


    /**
     * Returns false, with no order created, when the vendor field is empty or no such vendor
     * address exists. Otherwise the id is trimmed and upper-cased (" v12 " becomes "V12") before
     * it is sent to the server.
     */
    public boolean add() throws Exception {

        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(PurchasingUtil.getString(
                "PurchaseOrderAddPane.VendorID"), txtVendorId.getTextField(),
                                    this))
            return false;

        if( !CVAddressActionManager.isAddressExistent(this,
                txtVendorId.getTextField(),
                Constant.CVAddressType.VENDOR))
        {
            return false;
        }

        String id = txtVendorId.getText().trim().toUpperCase();
        PurchaseOrderVO po = null;
        if (!isManufacturing) {
            if(BB2Util.isNotEmptyString(rfqNumber)){
                // The server returns only the new number here, so the order is fetched again to
                // get its VO.
                String poNumber = PurchasingServerActionManager.getInstance().addPurchaseOrderFromRequestForQuote(rfqNumber,id);
                po = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
            } else{
                po = PurchasingServerActionManager.getInstance().addPurchaseOrder(id);
            }
        } else {
            po = ManServerActionManager.getInstance().addPurchaseOrder(id);
        }

        this.poNumber = po.getPurchaseOrderNumber();
        return true;
    }


    public ClientUI getFollowingUI() throws Exception {
        return PurchaseOrderActionManager.createUpdateUI(this,poNumber, true);
    }

    /**
     * The help key depends only on the manufacturing flag.
     */
    public String getHelpKey() {
        if (isManufacturing)
            return "MPurchaseOrderAddPane";
        return "PurchaseOrderAddPane";
    }

}
