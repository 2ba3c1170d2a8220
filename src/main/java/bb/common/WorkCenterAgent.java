/*
 * Carries the filter values of a work center query as a serializable bean. The three strings start
 * null and are only stored and returned, so any matching on them is done by the code that reads
 * this object.
 */
package bb.common;

import java.io.Serializable;

/**
 * Arguments for a work center query.
 */
public class WorkCenterAgent implements Serializable {

	private String workCenterId;
	private String description;
	private String department;

	public WorkCenterAgent() {
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}
}
