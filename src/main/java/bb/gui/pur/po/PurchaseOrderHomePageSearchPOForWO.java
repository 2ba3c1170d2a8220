/*
 * Searches purchase order items linked to work orders, using six inputs that the base pane builds
 * from two parallel arrays of labels and components in the same order. The result list calls
 * getValue by position on every query and count, instead of capturing the inputs once. The query
 * and the count pass the same filters, so the total matches the pages.
 */
package bb.gui.pur.po;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search for the purchase order items made for work orders (linked to a work order item
 * by reference document): by order number, work order, work order item, delivery dates and status.
 */
public class PurchaseOrderHomePageSearchPOForWO extends HomePageMultiRowSearchPane {

    public PurchaseOrderHomePageSearchPOForWO() {
        // Positions matter: 0 order number, 1 work order, 2 work order item, 3 and 4 the date
        // range, 5 status. The from date starts on the first day of the month.
        super(new String[] {
                PurchasingUtil.getString("PurchaseOrderHomePageSearchPOForWO.PONumber"),
                PurchasingUtil.getString("PurchaseOrderHomePageSearchPOForWO.WONumber"),
                PurchasingUtil.getString("PurchaseOrderHomePageSearchPOForWO.WOItem"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                PurchasingUtil.getString("PurchaseOrderHomePageSearchPOForWO.Status") },
                new JComponent[] { new JTextField(), new JTextField(), new JTextField(),
                        new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
                        new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" }) },
                PurchasingUtil.getString("PurchaseOrderHomePageSearchPOForWO.SearchPOForWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Every getter reads the input at its position in the arrays above.
        PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false) {
            private String getText(int index) {
                Object value = getValue(index);
                // A null input becomes "", and text is trimmed and uppercased; for example, " po12
                // " becomes "PO12".
                return value == null ? "" : value.toString().trim().toUpperCase();
            }

            private Date getDate(int index) {
                // Dates are cast straight from the component value, so a null value reaches the
                // server unchanged.
                return (Date) getValue(index);
            }

            private String getStatus() {
                String status = getText(5);
                // "ALL" is sent to the server as ""; OPEN and CLOSED pass as chosen.
                return "ALL".equals(status) ? "" : status;
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // A fresh empty map goes with each call, and the count call below passes the same
                // arguments in the same order.
                return PurchasingServerActionManager.getInstance().findPurchaseOrdersByRefdoc(getText(0), getText(1),
                        getText(2), getDate(3), getDate(4), getStatus(), new HashMap(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPurchaseOrdersCountByByRefdoc(getText(0),
                        getText(1), getText(2), getDate(3), getDate(4), getStatus(), new HashMap());
            }

            public String getHeaderTitle() {
                String title = PurchasingUtil.getString("PurchaseOrderHomePageSearchPOForWO.POItemsForWO");
                // The work order number is appended only when one was typed.
                if (getText(1).length() > 0) {
                    title += " " + getText(1);
                }
                return title;
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageSearchPOForWO.Title"));
        return ui;
    }
}
