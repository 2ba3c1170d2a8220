/*
 * Groups one employee's id and name with a collection of WorkOrderTimeCardVO entries. The
 * collection is stored and returned by reference and starts null, so callers that iterate it must
 * check for null.
 */
package bb.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * Result of an employee time card query, carried to the client as a plain bean.
 */
public class EmployeeTimeCardResult implements Serializable {

	private String employeeId;
	private String employeeName;
	private Collection<WorkOrderTimeCardVO> timeCards;

	public EmployeeTimeCardResult() {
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

	public Collection<WorkOrderTimeCardVO> getTimeCards() {
		return timeCards;
	}

	public void setTimeCards(Collection<WorkOrderTimeCardVO> timeCards) {
		this.timeCards = timeCards;
	}
}
