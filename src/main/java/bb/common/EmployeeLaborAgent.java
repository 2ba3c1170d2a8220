/*
 * Carries one labor entry for a work order item from client to server: the employee, the work
 * order and item numbers, hours, cost and comments. Hours and cost are separate BigDecimals; the
 * class neither derives cost from hours nor checks either value.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Carries the input of an employee labor request from the client to the server.
 */
public class EmployeeLaborAgent implements Serializable {

	private String comments;
	private BigDecimal cost;
	private String employeeId;
	private BigDecimal hours;
	/**
	 * The work order and item numbers are two plain strings rather than a key object, so both have
	 * to be set to name an item.
	 */
	private String workOrderItemNumber;
	private String workOrderNumber;

	public EmployeeLaborAgent() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}
}
