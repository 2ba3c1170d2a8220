/*
 * Pairs a work order item key with a new start date and required date so both travel as one
 * serializable argument. It defines no equality and no check that the start precedes the required
 * date.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * New start and required dates for a work order item.
 */
public class WorkOrderWorkItemDateAgent implements Serializable {

	private WorkOrderItemPK pk;
	private Date startDate;
	private Date dateRequired;

	public WorkOrderWorkItemDateAgent() {
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}
}
