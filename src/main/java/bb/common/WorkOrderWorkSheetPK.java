/*
 * Identifies a worksheet by its employee and a number, and gives the pair value semantics for use
 * in maps and sets. equals and hashCode read both fields in the same order through commons-lang
 * builders, and toString uses the short prefix style.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a work order worksheet: the employee who owns it and its number, counted per
 * employee.
 */
public class WorkOrderWorkSheetPK implements Serializable {

	private String employeeId;
	/**
	 * An Integer, so it can be null. The same number under two employees makes two distinct keys;
	 * for example, (E1, 1) and (E2, 1) are not equal.
	 */
	private Integer workSheetNumber;

	public WorkOrderWorkSheetPK() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public Integer getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(Integer workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("employeeId", getEmployeeId())
				.append("workSheetNumber", getWorkSheetNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkSheetPK))
			return false;
		WorkOrderWorkSheetPK castOther = (WorkOrderWorkSheetPK) other;
		return new EqualsBuilder()
				.append(this.getEmployeeId(), castOther.getEmployeeId())
				.append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getEmployeeId())
				.append(getWorkSheetNumber()).toHashCode();
	}
}
