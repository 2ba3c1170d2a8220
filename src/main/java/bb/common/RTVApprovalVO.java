/*
 * Holds the two strings of an RTV approval entry, and both start empty rather than null. The class
 * has no logic beyond its accessors and matches RMAReviewVO field for field.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an RTV approval: an employee who may approve returns to vendor, and the user
 * name of the employee's login.
 */
public class RTVApprovalVO extends VO implements Serializable {

	private String employeeId = "";
	private String userName = "";

	public RTVApprovalVO() {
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
