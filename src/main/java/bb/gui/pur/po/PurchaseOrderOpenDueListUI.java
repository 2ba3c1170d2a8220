/*
 * Base list of open or past due purchase order items whose rows are
 * PurchaseOrderOpenDueListResult; subclasses choose whether quick search is shown.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderOpenDueListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;

/**
 * Base list of open or past due purchase order items (rows are PurchaseOrderOpenDueListResult).
 * Subclasses supply the query; a row opens its order.
 */
public abstract class PurchaseOrderOpenDueListUI extends AbstractListUI {

    public PurchaseOrderOpenDueListUI() {
        super();
    }

    public PurchaseOrderOpenDueListUI(boolean needQuickSearch) {
        super(needQuickSearch);
    }

    protected AbstractActionManager createActionManager() {
        // Shares the item action manager, which takes the order number from
        // PurchaseOrderOpenDueListResult rows. Because this list is not a PurchaseOrderItemListUI,
        // add always opens the non-manufacturing form.
        return new PurchaseOrderItemActionManager(this);
    }

    protected Class getVOClass() {
        return PurchaseOrderOpenDueListResult.class;
    }
}
