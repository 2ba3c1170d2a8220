/*
 * Pairs an employee id with a user name; the user name reads as "" until set, while the employee
 * id starts null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an ECR review.
 */
public class ECRReviewVO extends VO implements Serializable {

	private String employeeId;
	private String userName = "";

	public ECRReviewVO() {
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
