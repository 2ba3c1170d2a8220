/*
 * Supplies a home page add entry that opens a new vendor part add form under the localized add
 * vendor part title.
 */
package bb.gui.pur.vg;

import bb.gui.base.AddActionPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the dialog recording which of our parts a vendor's part is.
 */
public class VgHomePageAddVendorPartPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new VendorPartAddPane();
    }

    public String getAddUiTitle() {
        return PurchasingUtil.getString("VendorPartActionManager.2AddVendorPart");
    }
}
