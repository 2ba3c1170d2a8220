/*
 * Plain serializable bean for one tracking log entry of a received item: a tracking number, a
 * quantity and a due date.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Carries a receiver item tracking log from the client to the server.
 */
public class ReceiverItemTrackingLogAgent implements Serializable {

	private Date dueDate;
	private BigDecimal qty;
	private String trackingNumber;

	public ReceiverItemTrackingLogAgent() {
	}

	public Date getDueDate() {
		return dueDate;
	}

	/**
	 * Stores the caller's Date object itself, so changing that Date later also changes this entry.
	 */
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}
}
