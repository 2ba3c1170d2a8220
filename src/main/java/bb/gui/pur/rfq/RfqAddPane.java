/*
 * Asks for a vendor id and checks that it is entered and exists as a vendor. It then has the
 * purchasing service create the request for quote from the source quote or sales order. The
 * created request is kept so that getFollowingUI can show it once add has succeeded.
 */
package bb.gui.pur.rfq;

import bb.common.Constant;
import bb.common.RequestForQuoteVO;
import bb.gui.ClientUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;

import javax.swing.JLabel;

import twaver.swing.LabelValueLayout;

/**
 * Add dialog that makes a request for quote to a vendor from a quote or a sales order (their items
 * are copied); the new request for quote opens next.
 */
public class RfqAddPane extends AddActionPane {

    /**
     * "Quote" or "SalesOrder": what the request for quote is made from.
     */
    private String fromType;

    /**
     * Number of the quote or sales order named by fromType.
     */
    private String fromNumber;

    /**
     * For a sales order: whether the items' commodity codes are copied too.
     */
    private boolean copyCommodity = false;

    JLabel lbVendorID = new JLabel(PurchasingUtil.getString("RfqAddPane.VendorID"));

    AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR);

    RequestForQuoteVO vo = null;

    public RfqAddPane(String fromType, String fromNumber) {
        this(fromType, fromNumber, false);
    }

    public RfqAddPane(String fromType, String fromNumber, boolean copyCommodity) {
        this.fromType = fromType;
        this.fromNumber = fromNumber;
        this.copyCommodity = copyCommodity;
        setLayout(new LabelValueLayout());
        add(lbVendorID);
        add(txtVendorId);
        ClientUtil.setRequisiteLabel(lbVendorID);
        ClientUtil.setupWindow(this);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // Text fields were trimmed just before, so an id of only blanks fails this required check.
        if (ClientUtil.isNullString(lbVendorID.getText(), txtVendorId.getTextField(), this)) {
            return false;
        }
        if (!CVAddressActionManager.isAddressExistent(this, txtVendorId.getTextField(), Constant.CVAddressType.VENDOR)) {
            return false;
        }
        // Vendor ids are sent upper-cased, so "v100" is sent as "V100".
        String vendorId = txtVendorId.getText().trim().toUpperCase();
        // Any fromType other than SalesOrder, in any case, is treated as a quote, and
        // copyCommodity is then not used.
        if ("SalesOrder".equalsIgnoreCase(fromType)) {
            vo = PurchasingServerActionManager.getInstance().addRfqFromSO(vendorId, fromNumber, copyCommodity);
        } else {
            vo = PurchasingServerActionManager.getInstance().addRfqFromQuote(vendorId, fromNumber);
        }
        // A null result from the service counts as failure.
        return vo != null;
    }

    /**
     * Relies on add having returned true; before that vo is null, and RfqUI.setVO then leaves the
     * window empty.
     */
    public ClientUI getFollowingUI() throws Exception {
        RfqUI ui = new RfqUI();
        ui.setVO(vo);
        return ui;
    }
}
