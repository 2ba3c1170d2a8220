/*
 * Pairs an employee id with a user name as two nullable strings set through plain accessors.
 * Nothing here checks that both refer to the same person.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an onloan review.
 */
public class OnloanReviewVO extends VO implements Serializable {

	private String employeeId;
	private String userName;

	public OnloanReviewVO() {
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
