/*
 * Holds the employee id of one swap order approver in a value object extending VO; the id starts
 * as an empty string, not null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an employee who may approve swap orders.
 */
public class SwapOrderApprovalVO extends VO implements Serializable {

	private String employeeId = "";

	public SwapOrderApprovalVO() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
