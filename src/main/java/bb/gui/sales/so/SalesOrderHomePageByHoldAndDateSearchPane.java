/*
 * Takes all of its behaviour from SalesOrderHomePageByDateAndHoldSearchPane and adds nothing of
 * its own.
 */
package bb.gui.sales.so;

/**
 * The search of sales order items by date with the hold filter, as the MRP home page offers it.
 */
public class SalesOrderHomePageByHoldAndDateSearchPane extends SalesOrderHomePageByDateAndHoldSearchPane {

	public SalesOrderHomePageByHoldAndDateSearchPane() {
		super();
	}
}
