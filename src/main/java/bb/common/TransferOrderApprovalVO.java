/*
 * Holds only the approving employee's id, which is empty rather than null on a new object. The
 * class declares no equals or hashCode of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for one approval of a transfer order by an employee.
 */
public class TransferOrderApprovalVO extends VO implements Serializable {

	private String employeeId = "";

	public TransferOrderApprovalVO() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
