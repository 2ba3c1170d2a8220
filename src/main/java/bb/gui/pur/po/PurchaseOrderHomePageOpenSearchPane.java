/*
 * Lists every open purchase order item, with no input, under a header that adds one line for each
 * currency total fetched from the server. getSearchResultUI creates an anonymous
 * PurchaseOrderOpenDueListUI whose rows and count are unfiltered, and overrides getHeaderTitle to
 * append the totals. It also adds a link button that builds a new
 * PurchaseOrderHomePageOpeneByIDAndShipVia pane and shows that pane's result for an empty vendor
 * id in a tab.
 */
package bb.gui.pur.po;

import bb.common.Money;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

/**
 * Home page entry that lists all the open purchase order items, with the totals per currency in
 * the header. A link opens the list by vendor and
 * ship via.
 */
public class PurchaseOrderHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePageOpenSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.SearchOpenPO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItems(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemCount();
            }

            public String getHeaderTitle() {
                String title = PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.OpenPOItems");
                try {
                    // The totals are fetched again on each header request; a null collection
                    // leaves only the base title.
                    Collection totals = PurchasingServerActionManager.getInstance().findOpenPurchaseOrderTotal();
                    if (totals != null) {
                        for (Iterator it = totals.iterator(); it.hasNext();) {
                            Money money = (Money) it.next();
                            // Each Money adds a new line with its value formatted to two digits,
                            // two spaces and its currency, so two currencies add two lines.
                            title += " \n" + ClientUtil.getNumberStringWithTwoDigits(money.getValue()) + "  "
                                    + money.getCurrency();
                        }
                    }
                } catch (ServerActionException e) {
                    // A server failure is shown to the user, and the title is still returned with
                    // any lines appended before the failure.
                    ClientUtil.showException(this, e);
                }
                return title;
            }
        };
        ui.addLinkButton(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.ByVendorAndShipVia"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // A fresh pane is built on each click, and the empty vendor id is passed to it
                    // directly; the ship via comes from that pane's new text field, which is
                    // empty, so it is sent as an empty string.
                    AbstractMainUI.getInstance().showTab(new PurchaseOrderHomePageOpeneByIDAndShipVia().getSearchResultUI(""));
                } catch (ServerActionException ex) {
                    // If building the result throws, showTab is never reached and only the error
                    // is shown.
                    ClientUtil.showException(ex);
                }
            }
        });
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.OpenPOItems"));
        return ui;
    }
}
