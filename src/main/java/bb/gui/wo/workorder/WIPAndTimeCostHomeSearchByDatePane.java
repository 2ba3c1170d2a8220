/*
 * Builds a six-field search pane (work order, item, address pick, from and to dates, status) for a
 * work order WIP and time cost lookup, and chooses the view that shows its results. The
 * isTreeTable flag given at construction picks both the pane title and the branch in
 * getSearchResultUI: either the inputs are read here and handed to a tree view pane, or the pane
 * itself is passed to a list UI. Input components are read back by position, so the order of the
 * constructor arrays must match the indexes used. The nested info pane fills three totals from
 * WOCostStatisticsReportListResult entries given to setData.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.WOCostStatisticsReportListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WIPAndTimeCostHomeSearchByDatePane extends HomePageMultiRowSearchPane {

    /**
     * Set once in the constructor; false selects the list view.
     */
    private boolean isTreeTable = false;

    public WIPAndTimeCostHomeSearchByDatePane(boolean isTreeTable) {
        // Empty work order and vendor id leave the first field and the address picker blank.
        this("", "", isTreeTable);
    }

    public WIPAndTimeCostHomeSearchByDatePane(String woNumber, String vendorId, boolean isTreeTable) {
        // The label and component arrays run in parallel, and their positions 0 to 5 are the
        // indexes passed to getInputComponent below. The from date starts at
        // ClientUtil.getMonthFirstDay(), while the to date keeps the picker's own default.
        super(new String[]{
                WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder"),
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item"),
                ClientUtil.getAddressDescriptionID(true),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status")
        }, new JComponent[]{
                new JTextField(woNumber),
                new JTextField(),
                new AddressBrowserPickPane(new String[]{Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT}),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker(),
                new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"})
        }, isTreeTable ? WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDateTreeViewPane.title") : WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.LookupAllPartsByWOAndDate"));

        // The field is assigned only after super returns; the title choice above reads the
        // parameter directly.
        this.isTreeTable = isTreeTable;
        // A vendor id is applied only when BB2Util.isNotEmptyString accepts it, so the "" from the
        // one-argument constructor leaves the picker unset. The instanceof test also guards the
        // cast.
        if (getInputComponent(2) instanceof AddressBrowserPickPane && BB2Util.isNotEmptyString(vendorId)) {
            ((AddressBrowserPickPane) getInputComponent(2)).setText(vendorId);
        }
    }

    public ClientUI getSearchResultUI() throws ServerActionException {

        // In the tree branch each field is read here. In the list branch the pane is passed as a
        // whole and the list UI reads it.
        if (isTreeTable) {
            JTextField txtWoNumber = (JTextField) getInputComponent(0);
            JTextField txtWiNumber = (JTextField) getInputComponent(1);
            AddressBrowserPickPane txtVendorId = (AddressBrowserPickPane) getInputComponent(2);
            JDatePicker txtDateFrom = (JDatePicker) getInputComponent(3);
            JDatePicker txtDateTo = (JDatePicker) getInputComponent(4);
            GeneralStatusComboBox cbStatus = (GeneralStatusComboBox) getInputComponent(5);

            // Only the status goes into this map; the other criteria are passed to setVo as
            // separate arguments.
            Map clientMap = new HashMap();
            String workOrderNumber = "";
            String woItemNumber = "";
            String vendorId = "";
            // A date stays null if its picker is missing.
            Date dateFrom = null;
            Date dateTo = null;
            if (txtWoNumber != null) {
                workOrderNumber = txtWoNumber.getText();
            }

            if (txtWiNumber != null) {
                woItemNumber = txtWiNumber.getText();
            }

            if (txtVendorId != null) {
                vendorId = txtVendorId.getText();
            }


            if (txtDateFrom != null) {
                dateFrom = txtDateFrom.getSelectedDate();
            }

            if (txtDateTo != null) {
                dateTo = txtDateTo.getSelectedDate();
            }

            if (cbStatus != null) {
                // Stores the combo box's selected item, taken from the OPEN, CLOSED and ALL
                // choices.
                clientMap.put("status", cbStatus.getSelectedItem());
            }

            WIPAndTimeCostHomeSearchByDateTreeViewPane treeViewPane = new WIPAndTimeCostHomeSearchByDateTreeViewPane();
            // The criteria are set before the pane is returned.
            treeViewPane.setVo(workOrderNumber, woItemNumber, vendorId, dateFrom, dateTo, clientMap);
            return treeViewPane;
        }

        return new WIPAndTimeCostByDateListUI(this);
    }

    /**
     * Footer panel for the list view: a note label above a right-aligned row of three read-only
     * totals.
     */
    public static class WIPAndTimeCostHomeSearchByDatePaneListUIInfoPane extends JPanel implements ListUIInfoPane {
        private JTextField txtTotalTimmeCost = new DisplayTextField();
        private JTextField txtTotalIssuedCost = new DisplayTextField();
        private JTextField txtSubtotal = new DisplayTextField();
        private JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        public WIPAndTimeCostHomeSearchByDatePaneListUIInfoPane() {
            add(new JLabel(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.Note")));

            totalPane.add(new JLabel(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.TotalTimeCost")));
            totalPane.add(txtTotalTimmeCost);
            totalPane.add(new JLabel(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByDatePane.TotalIssuedCost")));
            totalPane.add(txtTotalIssuedCost);
            totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.TotalCost")));
            totalPane.add(txtSubtotal);
            add(totalPane);
        }

        

        /**
         * Matches BorderLayout.SOUTH, so the host can place the panel along the bottom edge.
         */
        public String getLayoutLocation() {
            return "South";
        }

        /**
         * Data that is not a List, or an empty list, leaves the totals as they were.
         */
        public void setData(Object data) throws Exception {

            if (data instanceof List) {
                List list = (List) data;
                if (list == null || list.size() < 1) {
                    return;
                }

                // The rows follow the list size. Because GridLayout works out the columns when
                // rows is non-zero, a one-entry list puts the note and the totals side by side,
                // while a two-entry list stacks them.
                this.setLayout(new GridLayout(list.size(), 1));

                for (Iterator iter = list.iterator(); iter.hasNext();) {
                    Object obj = iter.next();
                    // Each matching entry overwrites all three fields, so the last
                    // WOCostStatisticsReportListResult in the list decides what is shown. Other
                    // types are skipped.
                    if (obj instanceof WOCostStatisticsReportListResult) {
                        WOCostStatisticsReportListResult result = (WOCostStatisticsReportListResult) obj;
                        if (result != null) {
                            txtTotalTimmeCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getTotalTimeCost()));
                            // Issued cost shows getIssueAvgCost and the subtotal shows
                            // getAvgTotalAmount, each formatted to two digits.
                            txtTotalIssuedCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getIssueAvgCost()));
                            txtSubtotal.setText(ClientUtil.getNumberStringWithTwoDigits(result.getAvgTotalAmount()));
                        }
                    }
                }
            }
        }
    }
}
