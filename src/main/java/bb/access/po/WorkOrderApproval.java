/*
 * Pairs an employee id with a user name for work order approval, keyed on the employee id alone.
 * equals, hashCode and toString ignore userName.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent approver of work orders: an employee allowed to approve them.
 */
public class WorkOrderApproval extends PO implements Serializable {

	private String employeeId = "";
	private String userName = "";

	public WorkOrderApproval() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return new ToStringBuilder(this).append("employeeId", getEmployeeId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderApproval))
			return false;
		WorkOrderApproval castOther = (WorkOrderApproval) other;
		// Two entries with the same id are equal even when their user names differ, so a hash set
		// keeps only the first one added.
		return new EqualsBuilder().append(this.getEmployeeId(), castOther.getEmployeeId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getEmployeeId()).toHashCode();
	}
}
