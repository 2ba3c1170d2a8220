/*
 * Thin subclass that only passes the customer id on to
 * SalesOrderHomePageOpenByCustomerAndShipViaSearchPane and adds nothing of its own.
 */
package bb.gui.sales.so;

/**
 * The search of a customer's open sales order items by ship via, shown in a dialog from the
 * customer's actions; the customer id is filled in.
 */
public class SalesOrderSearchOpenSoByShipViaPane extends SalesOrderHomePageOpenByCustomerAndShipViaSearchPane {

	public SalesOrderSearchOpenSoByShipViaPane(String customerId) {
		super(customerId);
	}
}
