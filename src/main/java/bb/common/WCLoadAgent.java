/*
 * Holds a work center id and two date bounds as plain mutable fields; whether the dates are set
 * and in order is left to the code that runs the query.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Arguments for a work center load query.
 */
public class WCLoadAgent implements Serializable {

	private String workCenterId;
	/**
	 * The setter keeps the caller's Date object itself, not a copy, so changing that object later
	 * also changes this agent.
	 */
	private Date fromDate;
	private Date toDate;

	public WCLoadAgent() {
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
