/*
 * Base list window for sales orders. Rows are SalesOrderListResult objects, and actions go through
 * a SalesOrderActionManager made in createActionManager. createTable adds a filter that strikes
 * through cancelled rows. The constructor reads getActionManager right after super, so the manager
 * is already there when the Customer button is wired. Subclasses supply the query and count
 * methods.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.ListUIOperationButton;
import bb.gui.base.StrikethroughFilter;
import bb.gui.sales.SalesUtil;

import twaver.table.TTable;

/**
 * Base list of sales orders (rows are SalesOrderListResult); cancelled orders are drawn struck
 * through, and a button opens the customer of the selected order. Subclasses supply the query.
 */
public abstract class SalesOrderListUI extends AbstractListUI {

    ListUIOperationButton btnCustomer = new ListUIOperationButton(SalesUtil.getString("SalesOrderListResult.Customer"));

    public SalesOrderListUI() {
        this(true);
    }

    public SalesOrderListUI(boolean needQuickSearch) {
        super(needQuickSearch);
        // The Customer button is wired and shown only when the manager is a
        // SalesOrderActionManager. A subclass that overrides createActionManager with another type
        // gets no such button.
        if (getActionManager() instanceof SalesOrderActionManager) {
            btnCustomer.addActionListener(((SalesOrderActionManager) getActionManager()).getCustomerAction());
            getOperationPane().addRelationButton(btnCustomer);
        }
    }

    protected AbstractActionManager createActionManager() {
        return new SalesOrderActionManager(this);
    }

    protected Class getVOClass() {
        return SalesOrderListResult.class;
    }

    protected TTable createTable() {
        TTable table = super.createTable();
        // The filter is set only when the superclass returns a BaseListTable; any other table is
        // returned unchanged.
        if (table instanceof BaseListTable) {
            ((BaseListTable) table).setStrikethroughFilter(new StrikethroughFilter() {
                // Only SalesOrderListResult rows whose status is exactly "CANCELLED" are struck
                // through. The match is case-sensitive.
                public boolean needStrikethrough(Object data) {
                    return data instanceof SalesOrderListResult
                            && "CANCELLED".equals(((SalesOrderListResult) data).getStatus());
                }
            });
        }
        return table;
    }
}
