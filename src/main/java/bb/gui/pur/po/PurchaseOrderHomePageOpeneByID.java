/*
 * Lists the open purchase orders of a vendor picked with an address browser limited to vendor
 * addresses. getSearchResultUI reads the id once, trimmed and upper-cased. It builds an anonymous
 * PurchaseOrderListUI that starts with that id as its search text and pages and counts by it. The
 * list's quick search runs the same two server calls on newly typed text.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the open purchase orders of the vendor picked.
 */
public class PurchaseOrderHomePageOpeneByID extends HomePageSingleRowSearchPane {

    public PurchaseOrderHomePageOpeneByID() {
        super(ClientUtil.getAddressDescriptionID(true, true),
                new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                PurchasingUtil.getString("PurchaseOrderHomePageOpeneByID.SearchOpenPObyVendorID"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The id is read once, so " v100 " is searched as "V100"; the header below uses the same
        // form.
        final String vendorId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
        PurchaseOrderListUI ui = new PurchaseOrderListUI() {
            {
                // This runs in the instance initializer during construction, so the list starts
                // with the already normalized id.
                setSearchText(vendorId);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength go to the server unchanged, with the captured id.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByAddressId(vendorId, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountByAddressId(vendorId);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                // Quick search upper-cases but does not trim, so spaces typed there reach the
                // server.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByAddressId(searchText.toUpperCase(), firstIndex,
                        length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountByAddressId(searchText.toUpperCase());
            }

            public String getQuickSearchTitle(String searchText) {
                // The quick search title shows the text as typed, before upper-casing.
                return PurchasingUtil.getString("PurchaseOrderHomePageOpeneByID.OpenPOsOfVendor", searchText);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpeneByID.Title"));
        // The first header uses the normalized id, matching the rows first loaded.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpeneByID.OpenPOsOfVendor", vendorId));
        return ui;
    }
}
