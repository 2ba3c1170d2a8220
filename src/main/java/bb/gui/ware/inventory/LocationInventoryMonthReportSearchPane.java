/*
 * Builds a home page search form for a date range, part, part type and location text, and lists
 * the location inventory report as a paged list of InventoryMonthReport rows. The result UI reads
 * the five fields by position and sends them to findLocationInventoryReport, which serves both the
 * page and the total. The total is the size of that same query asked for every row, so both always
 * use identical filters.
 */
package bb.gui.ware.inventory;

import bb.common.InventoryMonthReport;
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

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the inventory report of a location between two dates, by part.
 */
public class LocationInventoryMonthReportSearchPane extends HomePageMultiRowSearchPane {

    public LocationInventoryMonthReportSearchPane() {
        // The indexes are from date 0, to date 1, part 2, type 3, location 4; only the location is
        // a plain text field.
        super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                WareHouseUtil.getString("LocationInventoryMonthReportSearchPane.Part"),
                WareHouseUtil.getString("LocationInventoryMonthReportSearchPane.Type"),
                WareHouseUtil.getString("LocationInventoryMonthReportSearchPane.Location") },
                new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new JTextField() },
                WareHouseUtil.getString("LocationInventoryMonthReportSearchPane.SearchLocationReport"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private Date getFromDate() {
                return (Date) getValue(0);
            }

            private Date getToDate() {
                return (Date) getValue(1);
            }

            private String getPartNumber() {
                return (String) getValue(2);
            }

            private String getPartType() {
                return (String) getValue(3);
            }

            // The location text is cast to String and sent unchanged; nothing here trims it or
            // adds wildcards.
            private String getLocationLike() {
                return (String) getValue(4);
            }

            protected Class getVOClass() {
                return InventoryMonthReport.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page bounds are passed to the server unchanged.
                return WarehouseServerActionManager.getInstance().findLocationInventoryReport(getFromDate(), getToDate(), getPartNumber(), getPartType(), getLocationLike(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Asks for rows from 0 with Integer.MAX_VALUE as the length and counts what comes
                // back. If the server returns 120 rows, the total is 120, and queryFromServer then
                // fetches those rows page by page.
                return WarehouseServerActionManager.getInstance().findLocationInventoryReport(getFromDate(), getToDate(), getPartNumber(), getPartType(), getLocationLike(), 0, Integer.MAX_VALUE).size();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("LocationInventoryMonthReportSearchPane.LocationInventoryReport");
            }
        };
        ui.setTitle(WareHouseUtil.getString("LocationInventoryMonthReportSearchPane.LocationInventoryReport"));
        return ui;
    }
}
