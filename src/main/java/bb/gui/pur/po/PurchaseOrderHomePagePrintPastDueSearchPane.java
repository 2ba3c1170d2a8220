/*
 * Opens the print past due window with its vendor list already loaded, by asking the window for
 * its data and handing a copy back to it.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Home page entry that opens the window listing the vendors with past due purchase orders, from
 * which their past due items are printed.
 */
public class PurchaseOrderHomePagePrintPastDueSearchPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePagePrintPastDueSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.2PrintPastDuePOs"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PurchaseOrderHomePagePrintPastDuePO ui = new PurchaseOrderHomePagePrintPastDuePO();
        // A null answer becomes an empty list, so the window always receives a list, and a new
        // list even when the server returns one.
        Collection vendors = (Collection) ui.retrieveVO(null);
        ui.setVO(vendors == null ? new ArrayList() : new ArrayList(vendors));
        return ui;
    }
}
