/*
 * Search pane whose two date pickers bound a report of inventory amounts per month. Each search
 * builds an anonymous AbstractListUI that reads the dates from the pane whenever it is asked for
 * data. Both the page query and the count fetch the whole report from the server, and limit cuts
 * the requested page out on the client.
 */
package bb.gui.ware.inventory;

import bb.common.InventoryMonthReport;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

/**
 * Search pane of the inventory amounts month by month between two dates.
 */
public class WarehouseMonthlyAmountHistoryReportPane extends HomePageMultiRowSearchPane {

    public WarehouseMonthlyAmountHistoryReportPane() {
        super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon") },
                new JComponent[] { new JDatePicker(),
                        new JDatePicker() },
                WareHouseUtil.getString("WarehouseMonthlyAmountHistoryReportPane.SearchMonthlyAmount"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private Date getFromDate() {
                return (Date) getValue(0);
            }

            private Date getToDate() {
                return (Date) getValue(1);
            }

            protected Class getVOClass() {
                return InventoryMonthReport.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Fetches the full report for the date range on every page request, then keeps
                // only the requested window.
                return limit(WarehouseServerActionManager.getInstance().findInventoryMonthReportTotal(getFromDate(), getToDate(), "", ""), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Counts by downloading the same full report, so the count and the pages come from
                // identical calls.
                return WarehouseServerActionManager.getInstance().findInventoryMonthReportTotal(getFromDate(), getToDate(), "", "").size();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseMonthlyAmountHistoryReportPane.MonthlyAmountHistory");
            }

            private Collection limit(Collection all, int firstIndex, int length) {
                List list = new ArrayList(all);
                // The sum is taken in long so a huge length such as Integer.MAX_VALUE cannot
                // overflow. With 25 rows, firstIndex 20 and length 10, to is 25 and rows 20 to 24
                // are returned; firstIndex 30 gives an empty list.
                int to = (int) Math.min(list.size(), (long) firstIndex + length);
                return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
            }
        };
        ui.setTitle(WareHouseUtil.getString("WarehouseMonthlyAmountHistoryReportPane.MonthlyAmountHistory"));
        return ui;
    }
}
