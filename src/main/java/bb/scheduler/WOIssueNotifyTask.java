/*
 * Supplies the title, six headings and query for OrderItemNotifyTask's work order reminder.
 */
package bb.scheduler;

/**
 * Mails the open work order items starting within the given days, whose parts are to be issued.
 */
public class WOIssueNotifyTask extends OrderItemNotifyTask {

	public WOIssueNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	protected String getTitle() {
		return "Work order items to issue parts to";
	}

	protected String[] getHeadings() {
		return new String[] { "WO #", "Item", "Part #", "Part Type", "Part From", "Start Date" };
	}

	/**
	 * Columns follow the headings one for one. OPEN items starting up to the end date, earlier
	 * ones included, are listed by start date, then order and item.
	 */
	protected String getQuery() {
		return "select i.pk.workOrderNumber, i.pk.workOrderItemNumber, i.partNumber, i.partType, i.partFrom,"
				+ " i.startDate from WorkOrderItem i where i.status = 'OPEN' and i.startDate <= :TODATE"
				+ " order by i.startDate, i.pk.workOrderNumber, i.pk.workOrderItemNumber";
	}
}
