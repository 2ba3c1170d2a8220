/*
 * Lists top main work order items through a nine-input home page search. Here the server call
 * returns the whole result at once, so the list caches it in rows. getTotalCount drops the cache
 * and reloads it, and queryFromServer cuts pages out of the cache. A count must therefore come
 * before paging for new inputs to take effect; pages fetched later read the result of the last
 * count.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page report of the top (main) work order items of a date range, project, work order, part
 * and status, each with the cost issued to it and to all its sub work orders. The sub work orders
 * themselves are listed only when asked.
 */
public class WorkOrderHomePageSearchTopMainWOPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageSearchTopMainWOPane() {
        // Order fixes the indices: 0 date type, 1 and 2 the dates, 3 project, 4 work order, 5 part
        // number, 6 part type, 7 status, 8 the sub work order box.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Project"),
                WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.IncludeSubWO") },
                new JComponent[] {
                        new JComboBox(new String[] { "DUEDATE", "STARTDATE", "WO DATE" }),
                        new JDatePicker(ClientUtil.getYearFirstDay()),
                        new JDatePicker(),
                        new JTextField(),
                        new JTextField(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new GeneralStatusComboBox(new String[] { "ALL", "OPEN", "CLOSED" }),
                        new JCheckBox() },
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.SearchTopMainWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderItemListUI ui = new WorkOrderItemListUI(false) {
            /**
             * The whole result (the query is not paged), read again by each count and paged from
             * memory.
             */
            private List<WorkOrderItemListResult> rows = null;

            private String getString(int index) {
                Object value = getValue(index);
                // Only trims; the callers uppercase where they need to.
                return value == null ? "" : value.toString().trim();
            }

            private List<WorkOrderItemListResult> getRows() throws ServerActionException {
                // Loads once; later calls reuse rows until getTotalCount clears it.
                if (rows == null) {
                    rows = new ArrayList<WorkOrderItemListResult>();
                    // Project, work order and part number are uppercased, while part type, status
                    // and date type go as trimmed text. The box counts as ticked only when its
                    // value equals Boolean.TRUE, so null and false both send false. The literal
                    // true is always passed.
                    Collection<WorkOrderItemListResult> result = WorkOrderServerActionManager.getInstance()
                            .findAllTopMasterWorkOrder((Date) getValue(1), (Date) getValue(2), getString(3).toUpperCase(),
                                    getString(4).toUpperCase(), getString(5).toUpperCase(), getString(6), true,
                                    Boolean.TRUE.equals(getValue(8)), getString(7), getString(0));
                    // A null answer leaves rows empty, giving a count of zero.
                    if (result != null) {
                        rows.addAll(result);
                    }
                }
                return rows;
            }

            public int getTotalCount() throws ServerActionException {
                // Clearing first makes every count a fresh server call with the current inputs.
                rows = null;
                return getRows().size();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                List<WorkOrderItemListResult> all = getRows();
                // With 25 rows, firstIndex 20 and length 10 give subList(20, 25), which is five
                // rows; a firstIndex of 25 or more gives the empty list.
                if (firstIndex >= all.size()) {
                    return Collections.EMPTY_LIST;
                }
                // Copies the slice, so a page is not a view backed by the cache.
                return new ArrayList<WorkOrderItemListResult>(all.subList(firstIndex,
                        Math.min(all.size(), firstIndex + length)));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.TopMainWOItems");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.TopMainWOItems"));
        return ui;
    }
}
