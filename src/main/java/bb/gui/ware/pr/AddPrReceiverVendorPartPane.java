/*
 * Plugs the proforma receiver add dialog into the home page: getAddActionPane returns a new
 * AddPRFromPFPane on each call, and getAddUiTitle gives the dialog's localized title.
 */
package bb.gui.ware.pr;

import bb.gui.base.AddActionPane;
import bb.gui.pur.vg.AddPRFromPFPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.ware.WareHouseUtil;

/**
 * Home page entry that adds a proforma receiver from the exchange data of a vendor's proforma
 * invoice (the AddPRFromPFPane dialog).
 */
public class AddPrReceiverVendorPartPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new AddPRFromPFPane();
    }

    public String getAddUiTitle() {
        return WareHouseUtil.getString("AddPrReceiverVendorPartPane.AddProformaReceiver");
    }
}
