/*
 * Builds a home page search form for part, part type and a date range, and turns it into a paged
 * list of historical inventory totals. getSearchResultUI returns a list UI whose getters read the
 * form fields by position. The server call returns the whole result list, so paging happens here.
 * queryFromServer cuts one page out of it with limit, and getTotalCount takes its size.
 */
package bb.gui.ware.inventory;

import bb.common.HistoricalInventoryTotalResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

/**
 * Search pane of the historical inventory totals of the parts between two dates.
 */
public class InventoryHomePageSearchHistoricalInventoryReportPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchHistoricalInventoryReportPane() {
        // The order of these components sets the indexes read through getValue in the result UI:
        // part 0, type 1, from date 2, to date 3.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.Part"),
                WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.Type"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker() },
                WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.SearchHistoricalInventoryReport"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Nothing is cached; each getter calls getValue anew and casts the result, so a query
            // uses what the field holds at that moment.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private Date getFromDate() {
                return (Date) getValue(2);
            }

            private Date getToDate() {
                return (Date) getValue(3);
            }

            protected Class getVOClass() {
                return HistoricalInventoryTotalResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Fetches the full list for the current filters on every call and keeps only the
                // requested page.
                return limit(WarehouseServerActionManager.getInstance().getHistoricalInventoryTotalResults(getPartNumber(), getPartType(), getFromDate(), getToDate()), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Fetches the same full list again and counts it, so the total agrees with the
                // rows that queryFromServer slices.
                return WarehouseServerActionManager.getInstance().getHistoricalInventoryTotalResults(getPartNumber(), getPartType(), getFromDate(), getToDate()).size();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.HistoricalInventoryReport");
            }

            private Collection limit(Collection all, int firstIndex, int length) {
                List list = new ArrayList(all);
                // The sum is taken as long so that a large length, such as Integer.MAX_VALUE,
                // cannot overflow. The result never exceeds list.size(), so the cast back to int
                // loses nothing. Example: 25 rows, firstIndex 20 and length 10 give to = 25, which
                // returns rows 20 to 24.
                int to = (int) Math.min(list.size(), (long) firstIndex + length);
                // A start at or past the end, as firstIndex 30 with 25 rows, gives an empty list;
                // the page is copied into a new list rather than returned as a view of list.
                return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.HistoricalInventoryReport"));
        return ui;
    }
}
