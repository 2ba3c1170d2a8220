/*
 * Pairs an employee id with an approval limit as a mutable bean extending VO.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for a general ledger approval.
 */
public class GeneralLedgerApprovalVO extends VO implements Serializable {

	/**
	 * No default, so an unset limit reads as null, not zero. Comparing against it with compareTo
	 * throws until it is set.
	 */
	private BigDecimal approveLimit;
	private String employeeId;

	public GeneralLedgerApprovalVO() {
	}

	public BigDecimal getApproveLimit() {
		return approveLimit;
	}

	public void setApproveLimit(BigDecimal approveLimit) {
		this.approveLimit = approveLimit;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
