/*
 * Lists the user's own purchase order print list. The server returns the list whole, so the paged
 * query and the count both fetch it in full, and the page is cut locally. Two link buttons act on
 * the same final list UI. One prints every order on it through the vendor print pane's shared
 * routine. The other clears the purchase order entries after a confirm and then refreshes.
 */
package bb.gui.pur.po;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Home page entry that lists the purchase orders the user put on the print list, from which all of
 * them are printed into one PDF, and the list is cleared.
 */
public class PurchaseOrderHomePagePrintMyPOListSearchPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePagePrintMyPOListSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePagePrintMyPOListSearchPane.MyPOPrintList"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The server gives the whole list at once, so the page is cut from it.
        final PurchaseOrderListUI ui = new PurchaseOrderListUI() {
            {
                // Runs in the anonymous class's instance initializer, right after the
                // PurchaseOrderListUI constructor, so the list is shown without the quick search
                // box.
                getOperationPane().deleteQuickSearchPane();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                Collection all = PurchasingServerActionManager.getInstance().findMyPoPrintList();
                if (all == null) {
                    return null;
                }
                List list = new ArrayList(all);
                // Both bounds are clamped into the list. With 12 entries, firstIndex 10 and
                // maxLength 5 give from 10 and to 12, so the page has 2 rows. A firstIndex past
                // the end gives an empty page instead of an exception, and a negative maxLength
                // gives an empty page too.
                int from = Math.min(Math.max(firstIndex, 0), list.size());
                int to = Math.min(from + Math.max(maxLength, 0), list.size());
                // The sublist is copied, so the returned page is a separate list and not a view
                // over the local one.
                return new ArrayList(list.subList(from, to));
            }

            public int getTotalCount() throws ServerActionException {
                Collection all = PurchasingServerActionManager.getInstance().findMyPoPrintList();
                // A null list counts as zero, matching the null page returned by the query.
                return all == null ? 0 : all.size();
            }
        };
        ui.addLinkButton(PurchasingUtil.getString("PurchaseOrderHomePagePrintMyPOListSearchPane.PrintAllPOs"),
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The shared routine calls queryFromServer(0, Integer.MAX_VALUE) on this
                        // list, so it prints the whole print list, not just the page shown.
                        PurchaseOrderHomePagePrintPOByVendorIDSearchPane.printPurchaseOrders(ui);
                    }
                });
        ui.addLinkButton(PurchasingUtil.getString("PurchaseOrderHomePagePrintMyPOListSearchPane.ClearList"),
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (!CommonUI.showYesNoConfirm(ui,
                                PurchasingUtil.getString("PurchaseOrderHomePagePrintMyPOListSearchPane.SureToClearList"))) {
                            // Answering no leaves the list untouched on the server.
                            return;
                        }
                        try {
                            // The purchase order entries ("P...") of the user's list are cleared.
                            PurchasingServerActionManager.getInstance().clearMyPurchaseOrderPrintList("P");
                            // Refreshes after the clear, so the list shows what the server now
                            // holds.
                            ui.refresh();
                        } catch (ServerActionException ex) {
                            ClientUtil.showException(ui, ex);
                        }
                    }
                });
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePagePrintMyPOListSearchPane.MyPOPrintList"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePagePrintMyPOListSearchPane.MyPOPrintList"));
        return ui;
    }
}
