/*
 * Abstract base that only fixes the SalesOrderItemListUI constructor argument to true; subclasses
 * provide every query method.
 */
package bb.gui.sales.so;

/**
 * Base list of open or past due sales order items (rows are SalesOrderItemListResult), with the
 * quick search by customer. Subclasses supply the query; a row opens its order.
 */
public abstract class SalesOrderOpenDueListUI extends SalesOrderItemListUI {

    public SalesOrderOpenDueListUI() {
        super(true);
    }
}
