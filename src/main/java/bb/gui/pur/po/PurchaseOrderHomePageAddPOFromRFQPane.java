/*
 * Checks a typed RFQ number before opening a purchase order add dialog that is preset with it. The
 * vendor is chosen inside that dialog.
 */
package bb.gui.pur.po;

import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page entry that makes a purchase order from a request for quote: the RFQ number typed here,
 * the vendor chosen in the add dialog it opens.
 */
public class PurchaseOrderHomePageAddPOFromRFQPane extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomePageAddPOFromRFQPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.AddPOFromRFQ"), true);
    }

    /**
     * Returning null after a message means no window opens. The number is checked for being empty,
     * then for existence on the server, and only then is the dialog built.
     */
    protected ClientUI getSearchResultUI(String rfqNumber) throws ServerActionException {
        if (rfqNumber.length() == 0) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.RFQNumberRequired"));
            return null;
        }
        if (!PurchasingServerActionManager.getInstance().isRequestForQuoteExistent(rfqNumber)) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.RFQDoesNotExist",
                    rfqNumber));
            return null;
        }
        // The add pane receives the RFQ number, so the order is made from that request.
        return AddUI.createAddDialog(new PurchaseOrderAddPane(false, rfqNumber),
                PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.AddPOFromRFQ"));
    }
}
