/*
 * Reports reviewed over-cost work order items through a six-input home page search. The list built
 * by getSearchResultUI reads the inputs again on every query and count. It passes them in one
 * order to two matching server methods, so the totals and the pages follow one filter. The from
 * date starts at the first day of the year.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.common.WorkOrderItemReviewCostResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of the over-cost work order items that have been reviewed, by work order,
 * vendor, part, reviewer and dates.
 */
public class WorkOrderHomePageReviewAllOverCostPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageReviewAllOverCostPane() {
        // Label and component order fixes the indices: 0 work order, 1 address, 2 part number, 3
        // reviewer, 4 and 5 the dates.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder"),
                ClientUtil.getAddressDescriptionID(true),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageReviewAllOverCostPane.ReviewedBy"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon") },
                new JComponent[] {
                        new JTextField(),
                        new AddressBrowserPickPane(new String[] { Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
                        new PartNumberBrowsePane(),
                        new JTextField(),
                        new JDatePicker(ClientUtil.getYearFirstDay()),
                        new JDatePicker() },
                WorkOrderUtil.getString("WorkOrderHomePageReviewAllOverCostPane.SearchReviewedOverCostWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            private String getString(int index) {
                Object value = getValue(index);
                // Maps null to an empty string, then trims and uppercases; it is used for every
                // text input except the reviewer.
                return value == null ? "" : value.toString().trim().toUpperCase();
            }

            /**
             * The reviewer as typed (names keep their case).
             */
            private String getReviewedBy() {
                Object value = getValue(3);
                return value == null ? "" : value.toString().trim();
            }

            protected Class getVOClass() {
                return WorkOrderItemReviewCostResult.class;
            }

            protected AbstractActionManager createActionManager() {
                // Row actions use the work order action manager bound to this list.
                return new WorkOrderActionManager(this);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Work order, vendor and part go in uppercased, while the reviewer is only
                // trimmed, so " abc " is sent as "abc". The dates at 4 and 5 are cast and passed
                // unchanged.
                return WorkOrderServerActionManager.getInstance().findWorkOrderItemReviewCostResults(getString(0),
                        getString(1), getString(2), getReviewedBy(), (Date) getValue(4), (Date) getValue(5), firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Same filter arguments as the query without paging, so the count agrees with the
                // rows.
                return WorkOrderServerActionManager.getInstance().getWorkOrderItemReviewCostResultsCount(getString(0),
                        getString(1), getString(2), getReviewedBy(), (Date) getValue(4), (Date) getValue(5));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageReviewAllOverCostPane.ReviewedOverCostWOItems");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageReviewAllOverCostPane.ReviewedOverCostWOItems"));
        return ui;
    }
}
