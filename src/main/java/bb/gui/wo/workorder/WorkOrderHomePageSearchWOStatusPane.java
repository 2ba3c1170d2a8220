/*
 * Shows the state of a project over a date range with one server call that returns both its work
 * order items and its purchase order items. StatusListUI caches that result, reloads it on each
 * count and pages the work order items from memory. The link button opens a second list over the
 * purchase order items of the cached result. Both lists page with the same helper.
 */
package bb.gui.wo.workorder;

import bb.common.POAndWOStatusResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.po.PurchaseOrderItemListUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of the state of a project in a date range: the work order items of the
 * project due in the range, with a link to its purchase order items due in the range.
 */
public class WorkOrderHomePageSearchWOStatusPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageSearchWOStatusPane() {
        // Order fixes the indices used by StatusListUI: 0 from date, 1 to date, 2 project.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Project") },
                new JComponent[] {
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new JTextField() },
                WorkOrderUtil.getString("WorkOrderHomePageSearchWOStatusPane.SearchPOAndWOStatus"));
    }

    /**
     * One page of a list held in memory.
     */
    private static Collection page(List list, int firstIndex, int length) {
        // A null list, or a start at or past the end, gives an empty page; with 8 items,
        // page(list, 5, 10) gives items 5 to 7.
        if (list == null || firstIndex >= list.size()) {
            return Collections.EMPTY_LIST;
        }
        return new ArrayList(list.subList(firstIndex, Math.min(list.size(), firstIndex + length)));
    }

    private static List toList(Collection c) {
        // Null becomes a new empty list, so callers can always take a size or a sublist.
        return c == null ? new ArrayList() : new ArrayList(c);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Final, so the listener below can reach this same list instance.
        final StatusListUI ui = new StatusListUI();
        ui.addLinkButton(WorkOrderUtil.getString("WorkOrderHomePageSearchWOStatusPane.PurchaseOrderItems"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    ui.showPurchaseOrderItems();
                } catch (ServerActionException ex) {
                    // Server errors raised while opening the purchase order list are shown over
                    // this list.
                    ClientUtil.showException(ui, ex);
                }
            }
        });
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageSearchWOStatusPane.WOStatus"));
        return ui;
    }

    /**
     * The work order items of the result; the project and dates are the values of this pane's
     * inputs 0 to 2.
     */
    private static class StatusListUI extends WorkOrderItemListUI {

        /**
         * The whole result of the last count; its purchase order items feed the linked list.
         */
        private POAndWOStatusResult result = null;

        StatusListUI() {
            super(false);
        }

        private String getProject() {
            Object value = getValue(2);
            return value == null ? "" : value.toString().trim().toUpperCase();
        }

        private POAndWOStatusResult getResult() throws ServerActionException {
            if (result == null) {
                result = WorkOrderServerActionManager.getInstance().findPOAndWOStatus((Date) getValue(0),
                        (Date) getValue(1), getProject());
                // A null answer becomes an empty result, so callers never check for null; its item
                // collections still pass through toList, which maps null to empty.
                if (result == null) {
                    result = new POAndWOStatusResult();
                }
            }
            return result;
        }

        /**
         * Must run before paging for a new search to take effect, because queryFromServer reuses
         * the cached result.
         */
        public int getTotalCount() throws ServerActionException {
            // A new count (a search or refresh) reads the result again.
            result = null;
            return toList(getResult().getWorkOrderItems()).size();
        }

        public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
            // Pages the work order items of the cached result.
            return page(toList(getResult().getWorkOrderItems()), firstIndex, length);
        }

        public String getHeaderTitle() {
            // Reads the project input again each time the header is drawn.
            return WorkOrderUtil.getString("WorkOrderHomePageSearchWOStatusPane.WOStatusOfProject", getProject());
        }

        /**
         * Opens the purchase order items of the same result.
         */
        void showPurchaseOrderItems() throws ServerActionException {
            // The items are copied once here, so the purchase order tab keeps this snapshot even
            // after the work order list is refreshed; if no count has run yet, getResult loads the
            // result first.
            final List poItems = toList(getResult().getPurchaseOrderItems());
            String title = WorkOrderUtil.getString("WorkOrderHomePageSearchWOStatusPane.POStatusOfProject", getProject());
            PurchaseOrderItemListUI poUI = new PurchaseOrderItemListUI(false, false) {
                public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                    return page(poItems, firstIndex, length);
                }

                public int getTotalCount() throws ServerActionException {
                    // Total of the snapshot, so it matches the pages served.
                    return poItems.size();
                }
            };
            poUI.setTitle(title);
            poUI.setHeaderTitle(title);
            // Opens the purchase order list as a new tab of the main window.
            AbstractMainUI.getInstance().showTab(poUI);
        }
    }
}
