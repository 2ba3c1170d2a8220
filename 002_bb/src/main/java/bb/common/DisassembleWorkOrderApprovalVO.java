package bb.common;

import java.io.Serializable;

/**
 * Value object for a disassemble work order approval.
 */
public class DisassembleWorkOrderApprovalVO extends VO implements Serializable {

	private String employeeId;

	public DisassembleWorkOrderApprovalVO() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
