/*
 * Passes a work center name and a date range to a run-time query as one serializable bean. The
 * fields are only stored and read back; the bean does not check that both dates are set or in
 * order.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Arguments for the run-time query of a work center over a date range.
 */
public class WorkCenterRunTimeAgent implements Serializable {

	private String workCenter;
	private Date fromDate;
	private Date toDate;

	public WorkCenterRunTimeAgent() {
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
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
