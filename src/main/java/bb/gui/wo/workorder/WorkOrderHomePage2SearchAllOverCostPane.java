/*
 * Home page search for work order items whose cost runs over the control cost and that have not
 * been reviewed. It takes five inputs by position: work order, vendor or department, part, and
 * from and to dates. getSearchResultUI builds a list that passes these inputs, trimmed and
 * uppercased, to the server for the rows and their count. It also adds a Review button that marks
 * the selected rows as reviewed and reloads the list.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.common.WorkOrderItemReviewCostResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIOperationButton;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of the work order items whose cost runs over their control cost and that
 * nobody has reviewed yet, by work order, vendor, part and dates; the list marks the selected
 * items as reviewed.
 */
public class WorkOrderHomePage2SearchAllOverCostPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePage2SearchAllOverCostPane() {
        // Labels and inputs pair up by position, and the list reads them back at indexes 0 to 4.
        // The from date defaults to the first day of the year, the to date starts empty, and the
        // address picker accepts both vendors and departments.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder"),
                ClientUtil.getAddressDescriptionID(true),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon") },
                new JComponent[] {
                        new JTextField(),
                        new AddressBrowserPickPane(new String[] { Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
                        new PartNumberBrowsePane(),
                        new JDatePicker(ClientUtil.getYearFirstDay()),
                        new JDatePicker() },
                WorkOrderUtil.getString("WorkOrderHomePage2SearchAllOverCostPane.SearchOverCostWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        final AbstractListUI ui = new AbstractListUI(false) {
            // Null becomes "", and any other value is trimmed and uppercased before it reaches the
            // server.
            private String getString(int index) {
                Object value = getValue(index);
                return value == null ? "" : value.toString().trim().toUpperCase();
            }

            protected Class getVOClass() {
                return WorkOrderItemReviewCostResult.class;
            }

            protected AbstractActionManager createActionManager() {
                // Rows open their work order through WorkOrderActionManager, which reads the
                // number from the review result's key.
                return new WorkOrderActionManager(this);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The row and count queries pass the same five arguments, so the pager stays
                // consistent with the rows.
                return WorkOrderServerActionManager.getInstance().findNotReviewedWorkOrderItemReviewCostResults(
                        getString(0), getString(1), getString(2), (Date) getValue(3), (Date) getValue(4), firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getNotReviewedWorkOrderItemReviewCostResultsCount(
                        getString(0), getString(1), getString(2), (Date) getValue(3), (Date) getValue(4));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePage2SearchAllOverCostPane.NotReviewedOverCostWOItems");
            }
        };
        // The button's listener uses the final list, so the review acts on whatever rows are
        // selected when it is clicked.
        ListUIOperationButton btnReview = new ListUIOperationButton(
                WorkOrderUtil.getString("WorkOrderHomePage2SearchAllOverCostPane.Review"));
        btnReview.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reviewSelected(ui);
            }
        });
        ui.getOperationPane().addRelationButton(btnReview);
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePage2SearchAllOverCostPane.NotReviewedOverCostWOItems"));
        return ui;
    }

    /**
     * Marks the selected items as reviewed by the user (after the user agrees), then reloads the
     * list.
     */
    private static void reviewSelected(AbstractListUI ui) {
        List<WorkOrderItemReviewCostResult> items = new ArrayList<WorkOrderItemReviewCostResult>();
        // Each selected row is a Vector whose last element should be the review result. Null rows,
        // empty rows and rows ending in anything else are skipped.
        Iterator it = ui.getTable().getSelectedRowData().iterator();
        while (it.hasNext()) {
            Vector row = (Vector) it.next();
            if (row != null && !row.isEmpty() && row.get(row.size() - 1) instanceof WorkOrderItemReviewCostResult) {
                items.add((WorkOrderItemReviewCostResult) row.get(row.size() - 1));
            }
        }
        // When nothing usable is selected, the user gets a message and the server is never called.
        if (items.isEmpty()) {
            CommonUI.showMessage(ui, WorkOrderUtil.getString("WorkOrderHomePage2SearchAllOverCostPane.SelectItems"));
            return;
        }
        if (!CommonUI.showYesNoConfirm(ui, WorkOrderUtil.getString("WorkOrderHomePage2SearchAllOverCostPane.SureToReview"))) {
            return;
        }
        // Items are reviewed one call at a time. The first failure ends the loop and is shown, and
        // items already sent remain reviewed.
        try {
            for (WorkOrderItemReviewCostResult item : items) {
                // An empty reviewer makes the server record the user's own name.
                WorkOrderServerActionManager.getInstance().reviewWorkOrderItemCost(item.getPk(), "");
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(ui, ex);
        }
        // The list reloads whether or not a call failed, so it shows what the server now holds.
        ui.refresh();
    }
}
