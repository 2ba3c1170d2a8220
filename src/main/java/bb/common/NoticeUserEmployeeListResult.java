/*
 * Holds one row pairing an employee's id and name with a user name and email address, all stored
 * as given with no format check.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of a notice user employee list.
 */
public class NoticeUserEmployeeListResult implements Serializable {

	private String employeeId;
	private String employeeName;
	/**
	 * Kept separate from employeeName; nothing here ties the two together.
	 */
	private String userName;
	private String email;

	/**
	 * Leaves all four fields null until the setters run.
	 */
	public NoticeUserEmployeeListResult() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
