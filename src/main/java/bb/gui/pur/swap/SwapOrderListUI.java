/*
 * Shared base for swap order list windows. It fixes the row type and the header, and gives every
 * list a SwapOrderActionManager, so rows open and edit the same way in each subclass.
 */
package bb.gui.pur.swap;

import bb.common.SwapOrderListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.pur.PurchasingUtil;

/**
 * Base list of swap orders (rows are SwapOrderListResult); a row opens its order. Subclasses supply
 * the query.
 */
public abstract class SwapOrderListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new SwapOrderActionManager(this);
    }

    protected Class getVOClass() {
        return SwapOrderListResult.class;
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("SwapOrderListUI.SwapOrders");
    }
}
