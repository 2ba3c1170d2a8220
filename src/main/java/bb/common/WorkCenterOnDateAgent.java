/*
 * Holds the two inputs of a per-day work center query, a work center id and a date. Both stay null
 * until their setters are called and are returned unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Arguments for a work center load query on one date.
 */
public class WorkCenterOnDateAgent implements Serializable {

	private String workCenterId;
	private Date date;

	public WorkCenterOnDateAgent() {
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
