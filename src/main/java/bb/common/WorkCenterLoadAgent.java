/*
 * Gathers the inputs of a load query in one serializable bean, set field by field and read back
 * unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Arguments for a work center load query: the work center and department patterns and the date
 * range.
 */
public class WorkCenterLoadAgent implements Serializable {

	/**
	 * Kept exactly as given: the bean adds no wildcard to either pattern and does not check that
	 * fromDate comes before toDate.
	 */
	private String workCenterLike;
	private String departmentLike;
	private Date fromDate;
	private Date toDate;

	public WorkCenterLoadAgent() {
	}

	public String getWorkCenterLike() {
		return workCenterLike;
	}

	public void setWorkCenterLike(String workCenterLike) {
		this.workCenterLike = workCenterLike;
	}

	public String getDepartmentLike() {
		return departmentLike;
	}

	public void setDepartmentLike(String departmentLike) {
		this.departmentLike = departmentLike;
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
