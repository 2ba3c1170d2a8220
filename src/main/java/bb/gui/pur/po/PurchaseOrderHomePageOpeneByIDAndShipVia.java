/*
 * Lists open purchase order items filtered by a vendor id and a ship via, with totals per currency
 * in the header. The no-argument getSearchResultUI reads the vendor from the first row, trimmed
 * and upper-cased, and passes it to the one-argument form. Other code can call that form with its
 * own id; the open items pane does so with an empty one. That form takes the ship via from the
 * second row and builds an anonymous PurchaseOrderOpenDueListUI whose query, count and header all
 * go through getVendorId and getShipVia.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTextField;

/**
 * Home page search that lists the open purchase order items of a vendor (all vendors for an empty
 * id), optionally of one ship via, with the totals per currency in the header.
 */
public class PurchaseOrderHomePageOpeneByIDAndShipVia extends HomePageDoubleRowSearchPane {

    public PurchaseOrderHomePageOpeneByIDAndShipVia() {
        super(ClientUtil.getAddressDescriptionID(true, true),
                PurchasingUtil.getString("PurchaseOrderHomePageOpeneByIDAndShipVia.ShipVia"),
                new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR), new JTextField(),
                PurchasingUtil.getString("PurchaseOrderHomePageOpeneByIDAndShipVia.SearchOpenPOByVendorAndShipVia"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The picked id is normalized before use, so " v100 " becomes "V100".
        return getSearchResultUI(((AddressBrowserPickPane) getComponentOne()).getText().trim().toUpperCase());
    }

    /**
     * The open items of the vendor given, of the ship via typed in this pane.
     */
    public ClientUI getSearchResultUI(final String vendorId) throws ServerActionException {
        // The ship via is trimmed but keeps its case, unlike the vendor id.
        final String shipVia = ((JTextField) getComponentTwo()).getText().trim();
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            // The list's own search inputs take over once the user searches from it; until then
            // the values given here are used.
            private String getVendorId() {
                Object v = getValue(0);
                // A value from the list inputs is upper-cased but not trimmed; null falls back to
                // the captured vendorId, which may be empty.
                return v == null ? vendorId : v.toString().toUpperCase();
            }

            private String getShipVia() {
                Object v = getValue(1);
                // The list's ship via is used exactly as entered, with no trim or case change;
                // null falls back to the captured value.
                return v == null ? shipVia : v.toString();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength pass through unchanged; both filter values are looked
                // up again on each call.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItemByShipVia(getVendorId(), getShipVia(),
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count uses the same vendor and ship via as queryFromServer, so the total
                // counts the rows being paged.
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemByShipVia(getVendorId(), getShipVia());
            }

            public String getHeaderTitle() {
                // The header starts with the localized prefix, then the current vendor id, then a
                // double quote.
                String title = PurchasingUtil.getString("PurchaseOrderListUI.PurchaseOrderOpenofID") + getVendorId() + "\"";
                try {
                    // The totals are fetched again on every header request with the current vendor
                    // and ship via; a null result leaves just the first line.
                    Collection totals = PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemByShipViaTotal(getVendorId(),
                            getShipVia());
                    if (totals != null) {
                        for (Iterator it = totals.iterator(); it.hasNext();) {
                            TotalByDateResult total = (TotalByDateResult) it.next();
                            // Each TotalByDateResult adds a new line: its grand total formatted to
                            // two digits, two spaces, then its currency.
                            title += " \n" + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()) + "  "
                                    + total.getCurrency();
                        }
                    }
                } catch (ServerActionException e) {
                    // On failure the error is shown, and the title is returned with the lines
                    // added so far.
                    ClientUtil.showException(this, e);
                }
                return title;
            }
        };
        // The tab title uses the vendorId passed in, so it does not follow later searches from the
        // list inputs; getHeaderTitle does follow them.
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderListUI.PurchaseOrderOpenofID") + vendorId + "\"");
        return ui;
    }
}
