/*
 * Carries an employee id and a user name through plain accessors. It declares no equals, hashCode
 * or other logic of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a sales order review.
 */
public class SalesOrderReviewVO extends VO implements Serializable {

	private String employeeId;
	private String userName;

	public SalesOrderReviewVO() {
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
