/*
 * Supplies the title, seven headings and query for OrderItemNotifyTask's sales order reminder.
 */
package bb.scheduler;

/**
 * Mails the open sales order items due to be shipped within the given days.
 */
public class SOShipNotifyTask extends OrderItemNotifyTask {

	public SOShipNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	protected String getTitle() {
		return "Sales order items to ship";
	}

	protected String[] getHeadings() {
		return new String[] { "SO #", "Item", "Part #", "Part Type", "Ordered", "Shipped", "Ship Date" };
	}

	/**
	 * Columns follow the headings one for one. OPEN items with a delivery date up to the end date,
	 * past ones included, are listed by delivery date, then order and item.
	 */
	protected String getQuery() {
		return "select i.pk.salesOrderNumber, i.pk.salesOrderItemNumber, i.partNumber, i.partType,"
				+ " i.quantityOrdered, i.quantityShipped, i.deliveryDate from SalesOrderItem i"
				+ " where i.status = 'OPEN' and i.deliveryDate <= :TODATE"
				+ " order by i.deliveryDate, i.pk.salesOrderNumber, i.pk.salesOrderItemNumber";
	}
}
