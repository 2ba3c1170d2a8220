/*
 * Shows a purchase order statistics report filtered by five free-text conditions. The constructor
 * builds one text field per condition, and the result list reads them back by position, 0 to 4, in
 * the order the labels are given. The same five values feed three server calls: the page of rows,
 * the total count and the per-currency grand totals shown in the header. Paging depends on the
 * count and page queries receiving identical filters.
 */
package bb.gui.pur.po;

import bb.common.POStatisticsResult;
import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of purchase order statistics (items, quantities, totals and the latest ship and
 * receive dates per order) by project, related document, vendor name, requester and contact, with
 * the grand totals per currency in the header. A row opens its order.
 */
public class POStatisticsHomePageSearchByConditionsPane extends HomePageMultiRowSearchPane {

    public POStatisticsHomePageSearchByConditionsPane() {
        super(new String[] {
                PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.Project"),
                PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.RelatedDoc"),
                PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.VendorName"),
                PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.Requester"),
                PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.Contact") },
                new JComponent[] { new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                        new JTextField() },
                PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.POStatistics"));
    }

    /**
     * Builds a new list on each search, so every call reads the conditions as they stand at that
     * moment.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            // Turns the condition at the given position into a filter string: a null value gives
            // "", and anything else is trimmed, so " ACME " becomes "ACME".
            private String get(int index) {
                Object value = getValue(index);
                return value == null ? "" : value.toString().trim();
            }

            protected Class getVOClass() {
                return POStatisticsResult.class;
            }

            // Reuses the purchase order item actions with adding turned off, because this report
            // has nothing to add.
            protected AbstractActionManager createActionManager() {
                return new PurchaseOrderItemActionManager(this) {
                    protected boolean isAddable() {
                        return false;
                    }
                };
            }

            // Passes the conditions in constructor order (project, related document, vendor name,
            // requester, contact) along with the page window.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderStatistics(get(0), get(1),
                        get(2), get(3), get(4), firstIndex, maxLength);
            }

            // Must pass the same five filters as queryFromServer, or the pager would count rows
            // that the pages never show.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderStatisticsCount(get(0), get(1),
                        get(2), get(3), get(4));
            }

            // Makes a server round trip on every call.
            public String getHeaderTitle() {
                String title = PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.POStatistics");
                try {
                    // The server returns one TotalByDateResult per currency.
                    Collection totals = PurchasingServerActionManager.getInstance().getAllPurchaseOrderStatisticsTotal(
                            get(0), get(1), get(2), get(3), get(4));
                    if (totals != null) {
                        for (Iterator it = totals.iterator(); it.hasNext();) {
                            TotalByDateResult total = (TotalByDateResult) it.next();
                            // Each currency goes on a new line as the grand total with two
                            // decimals followed by the currency code, such as " \n1500.00  USD".
                            title += " \n" + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()) + "  "
                                    + total.getCurrency();
                        }
                    }
                } catch (ServerActionException e) {
                    // If the totals call fails, the error is shown and the bare title is still
                    // returned, so the header keeps working.
                    ClientUtil.showException(this, e);
                }
                return title;
            }
        };
        // The window title is set once and does not include the totals.
        ui.setTitle(PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.POStatistics"));
        return ui;
    }
}
