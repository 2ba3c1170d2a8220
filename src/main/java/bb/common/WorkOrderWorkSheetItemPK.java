/*
 * Identifies one line of a worksheet by employee, worksheet number and line number, and gives that
 * triple value semantics for use in maps and sets. It repeats the two fields of
 * WorkOrderWorkSheetPK instead of holding one, so the worksheet key must be rebuilt from
 * employeeId and workSheetNumber when needed. equals, hashCode and toString read the three fields
 * through their getters in the same order.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a line of a work order worksheet: the worksheet's key (employee and number)
 * and the line number.
 */
public class WorkOrderWorkSheetItemPK implements Serializable {

	private String employeeId;
	/**
	 * The numbers are Integer, not int, so they can be null. The commons-lang builders handle
	 * null, and two keys with null in the same places compare equal.
	 */
	private Integer workSheetNumber;
	private Integer itemNumber;

	public WorkOrderWorkSheetItemPK() {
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

	public Integer getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Integer itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("employeeId", getEmployeeId())
				.append("workSheetNumber", getWorkSheetNumber())
				.append("itemNumber", getItemNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkSheetItemPK))
			return false;
		WorkOrderWorkSheetItemPK castOther = (WorkOrderWorkSheetItemPK) other;
		// Integer parts are compared with equals rather than identity, so two separately boxed
		// values of 5 match.
		return new EqualsBuilder()
				.append(this.getEmployeeId(), castOther.getEmployeeId())
				.append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber())
				.append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getEmployeeId())
				.append(getWorkSheetNumber())
				.append(getItemNumber()).toHashCode();
	}
}
