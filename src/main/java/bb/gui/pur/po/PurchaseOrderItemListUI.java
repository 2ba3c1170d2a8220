/*
 * Base list of purchase order items that wires rows to PurchaseOrderItemActionManager and strikes
 * through cancelled rows. The mpo flag is fixed at construction. The action manager reads it
 * through isMpo to choose the add form. Subclasses supply the queries.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.StrikethroughFilter;

import twaver.table.TTable;

/**
 * Base list of purchase order items (rows are PurchaseOrderItemListResult); cancelled items are
 * drawn struck through. Subclasses supply the query.
 */
public abstract class PurchaseOrderItemListUI extends AbstractListUI {

    /**
     * Whether the list holds manufacturing purchase order items.
     */
    private boolean mpo = false;

    public PurchaseOrderItemListUI(boolean mpo) {
        // The one-argument form always turns quick search on.
        this(mpo, true);
    }

    public PurchaseOrderItemListUI(boolean mpo, boolean needQuickSearch) {
        super(needQuickSearch);
        this.mpo = mpo;
    }

    public boolean isMpo() {
        return mpo;
    }

    protected AbstractActionManager createActionManager() {
        return new PurchaseOrderItemActionManager(this);
    }

    protected Class getVOClass() {
        return PurchaseOrderItemListResult.class;
    }

    protected TTable createTable() {
        // The cast requires the superclass table to be a BaseListTable; any other type would throw
        // ClassCastException here.
        BaseListTable table = (BaseListTable) super.createTable();
        table.setStrikethroughFilter(new StrikethroughFilter() {
            public boolean needStrikethrough(Object data) {
                // The match is exact and case sensitive: only "CANCELLED" strikes a row. A null
                // status, or a row of another type, never does.
                return data instanceof PurchaseOrderItemListResult
                        && "CANCELLED".equals(((PurchaseOrderItemListResult) data).getPoItemStatus());
            }
        });
        return table;
    }
}
