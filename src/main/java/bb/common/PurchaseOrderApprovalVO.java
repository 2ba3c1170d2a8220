/*
 * Pairs an employee id with a user name on the shared VO base. Both start as empty strings, so an
 * unset approver reads as blank rather than null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a purchase order approver: the employee and the user name.
 */
public class PurchaseOrderApprovalVO extends VO implements Serializable {

	private String employeeId = "";
	private String userName = "";

	public PurchaseOrderApprovalVO() {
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
}
