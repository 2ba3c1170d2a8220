/*
 * Abstract list of work order items. Subclasses supply queryFromServer and getTotalCount, and may
 * also supply the quick-search methods. This class fixes the row class, the action manager and the
 * strikethrough drawing of cancelled rows.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.StrikethroughFilter;

import twaver.table.TTable;

/**
 * Base list of work order items (rows are WorkOrderItemListResult); cancelled items are drawn
 * struck through and a row opens its work order. Subclasses supply the query.
 */
public abstract class WorkOrderItemListUI extends AbstractListUI {

    public WorkOrderItemListUI() {
        super();
    }

    public WorkOrderItemListUI(boolean needQuickSearch) {
        super(needQuickSearch);
    }

    protected AbstractActionManager createActionManager() {
        return new WorkOrderActionManager(this);
    }

    protected Class getVOClass() {
        return WorkOrderItemListResult.class;
    }

    protected TTable createTable() {
        // The cast relies on super.createTable() returning a BaseListTable; any other table type
        // throws here.
        BaseListTable table = (BaseListTable) super.createTable();
        table.setStrikethroughFilter(new StrikethroughFilter() {
            public boolean needStrikethrough(Object data) {
                // The status must equal "CANCELLED" exactly, so "Cancelled" is not struck through.
                // Rows of any other class are never struck through.
                return data instanceof WorkOrderItemListResult
                        && "CANCELLED".equals(((WorkOrderItemListResult) data).getStatus());
            }
        });
        return table;
    }
}
