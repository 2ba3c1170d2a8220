/*
 * Builds a home page search form for a date range, part and part type, and lists the monthly
 * inventory report as a paged list of InventoryMonthReport rows. The dates come first on this
 * form, so the getters read indexes 0 and 1 as dates and 2 and 3 as text. Paging and counting are
 * both done on the server with the same four filters.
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

/**
 * Search pane of the monthly inventory report (opening, in, out and closing of each part)
 * between two dates.
 */
public class InventoryMonthReportSearchPane extends HomePageMultiRowSearchPane {

    public InventoryMonthReportSearchPane() {
        // The indexes are from date 0, to date 1, part 2, type 3. The from picker starts on
        // ClientUtil.getMonthFirstDay(), and the to picker on its default.
        super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                WareHouseUtil.getString("InventoryMonthReportSearchPane.Part"),
                WareHouseUtil.getString("InventoryMonthReportSearchPane.Type") },
                new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("InventoryMonthReportSearchPane.SearchMonthReport"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // The picker value is cast to Date, and a null date is passed to the server as it is.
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

            protected Class getVOClass() {
                return InventoryMonthReport.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page bounds are passed to the server unchanged.
                return WarehouseServerActionManager.getInstance().findInventoryMonthReport(getFromDate(), getToDate(), getPartNumber(), getPartType(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // The count is a separate server call that takes the same filters in the same
                // order.
                return WarehouseServerActionManager.getInstance().getInventoryMonthReportCount(getFromDate(), getToDate(), getPartNumber(), getPartType());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryMonthReportSearchPane.InventoryMonthReport");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryMonthReportSearchPane.InventoryMonthReport"));
        return ui;
    }
}
