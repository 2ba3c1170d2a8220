/*
 * A work order list whose rows are WorkOrderListResult values and whose actions go through a
 * WorkOrderActionManager; its table strikes through the rows of cancelled orders.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.StrikethroughFilter;

import twaver.table.TTable;

/**
 * Base list of work orders (rows are WorkOrderListResult); cancelled orders are drawn struck
 * through and a row opens its work order. Subclasses supply the query.
 */
public abstract class WorkOrderListUI extends AbstractListUI {

    public WorkOrderListUI() {
        super();
    }

    public WorkOrderListUI(boolean needQuickSearch) {
        super(needQuickSearch);
    }

    protected AbstractActionManager createActionManager() {
        return new WorkOrderActionManager(this);
    }

    protected Class getVOClass() {
        return WorkOrderListResult.class;
    }

    protected TTable createTable() {
        // This relies on the superclass building a BaseListTable. The filter is checked against
        // each row's data, and only an exact, case-sensitive "CANCELLED" status is struck, so
        // "Cancelled" is drawn plainly.
        BaseListTable table = (BaseListTable) super.createTable();
        table.setStrikethroughFilter(new StrikethroughFilter() {
            public boolean needStrikethrough(Object data) {
                return data instanceof WorkOrderListResult
                        && "CANCELLED".equals(((WorkOrderListResult) data).getStatus());
            }
        });
        return table;
    }
}
