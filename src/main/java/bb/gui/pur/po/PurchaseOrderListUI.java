/*
 * Base list of purchase orders that wires rows to PurchaseOrderActionManager and strikes through
 * cancelled orders. The mpo flag is fixed at construction and read back through isMpo. Subclasses
 * supply the queries and the paging.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.StrikethroughFilter;

import twaver.table.TTable;

/**
 * Base list of purchase orders (rows are PurchaseOrderListResult); cancelled orders are drawn struck
 * through. Subclasses supply the query.
 */
public abstract class PurchaseOrderListUI extends AbstractListUI {

    /**
     * Whether the list holds manufacturing purchase orders; the add button then opens the MPO form.
     */
    private boolean mpo = false;

    public PurchaseOrderListUI() {
        // The no-argument form always builds a non-manufacturing list.
        this(false);
    }

    public PurchaseOrderListUI(boolean mpo) {
        super();
        this.mpo = mpo;
    }

    public boolean isMpo() {
        return mpo;
    }

    protected AbstractActionManager createActionManager() {
        return new PurchaseOrderActionManager(this);
    }

    protected Class getVOClass() {
        return PurchaseOrderListResult.class;
    }

    protected TTable createTable() {
        // The cast requires the superclass table to be a BaseListTable.
        BaseListTable table = (BaseListTable) super.createTable();
        table.setStrikethroughFilter(new StrikethroughFilter() {
            public boolean needStrikethrough(Object data) {
                // Only an exact "CANCELLED" order status strikes a row. A null status or another
                // row type never does.
                return data instanceof PurchaseOrderListResult
                        && "CANCELLED".equals(((PurchaseOrderListResult) data).getPoStatus());
            }
        });
        return table;
    }
}
