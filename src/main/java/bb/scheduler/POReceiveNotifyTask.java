/*
 * Supplies the title, seven headings and query for OrderItemNotifyTask's purchase order reminder.
 */
package bb.scheduler;

/**
 * Mails the open purchase order items due to be received within the given days.
 */
public class POReceiveNotifyTask extends OrderItemNotifyTask {

	public POReceiveNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	protected String getTitle() {
		return "Purchase order items to receive";
	}

	protected String[] getHeadings() {
		return new String[] { "PO #", "Item", "Part #", "Part Type", "Ordered", "Received", "Due Date" };
	}

	/**
	 * Selects the seven columns in heading order. Only OPEN items required by the end date count,
	 * with no lower bound, so late ones stay listed, earliest due first.
	 */
	protected String getQuery() {
		return "select i.pk.purchaseOrderNumber, i.pk.purchaseOrderItemNumber, i.partNumber, i.partType,"
				+ " i.quantityOrdered, i.quantityReceived, i.dateRequired from PurchaseOrderItem i"
				+ " where i.status = 'OPEN' and i.dateRequired <= :TODATE"
				+ " order by i.dateRequired, i.pk.purchaseOrderNumber, i.pk.purchaseOrderItemNumber";
	}
}
