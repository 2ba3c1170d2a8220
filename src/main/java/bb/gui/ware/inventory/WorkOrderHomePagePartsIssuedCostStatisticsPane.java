/*
 * Search pane for the total cost of parts issued to work order items. For each search, an
 * anonymous AbstractListUI reads the ten inputs by their position in the constructor's arrays: 0
 * and 1 form the work order item key, 2 and 3 the part key, 4 to 6 free texts, 7 the date type,
 * and 8 and 9 the date range. The same ten criteria go to the server's paged query and to its
 * count query, so both calls must pass them identically for the pages to agree with the total.
 */
package bb.gui.ware.inventory;

import bb.common.PartPK;
import bb.common.WorkOrderItemIssuedTotalResult;
import bb.common.WorkOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.GeneralComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the cost of the parts issued to work orders, totalled per work order item and
 * part: by work order and item, part, related document, model number, common text and a date
 * range on the issue date or the work order date.
 */
public class WorkOrderHomePagePartsIssuedCostStatisticsPane extends HomePageMultiRowSearchPane {

    /**
     * The date the range applies to.
     */
    public static class DateTypeComboBox extends GeneralComboBox {
        /**
         * The selected text, ISSUED or WORKORDER, is what getDateType sends to the server.
         */
        public DateTypeComboBox() {
            super(new String[] { "ISSUED", "WORKORDER" });
        }
    }

    /**
     * Labels and components are paired by position. The from-date picker starts at
     * ClientUtil.getMonthFirstDay(), while the to-date picker is built with no argument.
     */
    public WorkOrderHomePagePartsIssuedCostStatisticsPane() {
        super(new String[] { WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.WO"),
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.WOItem"),
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.Part"),
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.Type"),
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.RelatedDoc"),
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.ModelNumber"),
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.Common"),
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon") },
                new JComponent[] { new JTextField(), new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField(),
                        new JTextField(), new JTextField(), new DateTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker() },
                WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.SearchIssuedCost"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private WorkOrderItemPK getWorkOrderItemPK() {
                // Inputs 0 and 1 are joined into one WorkOrderItemPK key.
                return new WorkOrderItemPK((String) getValue(0), (String) getValue(1));
            }

            private PartPK getPartPK() {
                // Inputs 2 and 3 make the PartPK that the totals are filtered by.
                return new PartPK((String) getValue(2), (String) getValue(3));
            }

            private String getText(int index) {
                return (String) getValue(index);
            }

            private String getDateType() {
                Object value = getValue(7);
                // An empty selection is sent as null rather than as a string.
                return value == null ? null : value.toString();
            }

            private Date getDate(int index) {
                return (Date) getValue(index);
            }

            protected Class getVOClass() {
                return WorkOrderItemIssuedTotalResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The server does the paging: only the rows from firstIndex onward, at most length
                // of them, come back.
                return WarehouseServerActionManager.getInstance().findIssuedPartTotal(getWorkOrderItemPK(), getPartPK(), getText(4), getText(5),
                        getText(6), getDateType(), getDate(8), getDate(9), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // This must use the same criteria as queryFromServer so that the total matches the
                // pages.
                return WarehouseServerActionManager.getInstance().getIssuedPartTotalCount(getWorkOrderItemPK(), getPartPK(), getText(4),
                        getText(5), getText(6), getDateType(), getDate(8), getDate(9));
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.IssuedCostStatistics");
            }
        };
        ui.setTitle(WareHouseUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.IssuedCostStatistics"));
        return ui;
    }
}
