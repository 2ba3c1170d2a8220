/*
 * Provides a home page search with a single vendor picker whose result is a paged list of that
 * vendor's open proforma receivers. The vendor id is read once, when the search runs. The list's
 * query and count methods capture that id, so editing the picker later does not change a list
 * already built.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;
import bb.gui.ware.pr.PRListUI;

import java.util.Collection;

/**
 * Home page search that lists the open proforma receivers of the vendor picked.
 */
public class VgHomePageSearchPROpenbyVendorPane extends HomePageSingleRowSearchPane {

    public VgHomePageSearchPROpenbyVendorPane() {
        super(ClientUtil.getAddressDescriptionID(true, true),
                new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                PurchasingUtil.getString("VgHomePageSearchPROpenbyVendorPane.SearchOpenPRByVendor"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The id is trimmed and upper-cased, so " v01" becomes "V01". It is final so the anonymous
        // list can capture it.
        final String vendorId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
        PRListUI ui = new PRListUI() {
            {
                // The list's quick search field is removed, so its rows come only from the vendor
                // query below.
                getOperationPane().deleteQuickSearchPane();
            }

            // Query and count use the same vendor id, so the page rows agree with the total used
            // for paging.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPfReceiversOpenByVendorId(vendorId, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPfReceiversOpenCountByVendorId(vendorId);
            }
        };
        // Both the title and the header include the upper-cased vendor id.
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchPROpenbyVendorPane.OpenPRsOfVendor", vendorId));
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageSearchPROpenbyVendorPane.OpenPRsOfVendor", vendorId));
        return ui;
    }
}
