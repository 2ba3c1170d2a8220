/*
 * Serves as a two-part value key of two strings: equals compares them field by field with
 * EqualsBuilder, and hashCode hashes the same two getters with HashCodeBuilder, so equal keys hash
 * alike. The fields are mutable, so a key changed after it goes into a HashMap or HashSet is no
 * longer found under its new hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a work order item: work order number and item number.
 */
public class WorkOrderItemPK implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;

	public WorkOrderItemPK() {
	}

	/**
	 * Sets both parts at once. A null for either part is stored as is, and two keys with the same
	 * nulls compare equal.
	 */
	public WorkOrderItemPK(String workOrderNumber, String workOrderItemNumber) {
		this.workOrderNumber = workOrderNumber;
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	@Override
	public String toString() {
		// Short-prefix style prints the simple class name followed by both fields in brackets.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("workOrderNumber", getWorkOrderNumber())
				.append("workOrderItemNumber", getWorkOrderItemNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderItemPK))
			return false;
		WorkOrderItemPK castOther = (WorkOrderItemPK) other;
		return new EqualsBuilder()
				.append(this.getWorkOrderNumber(), castOther.getWorkOrderNumber())
				.append(this.getWorkOrderItemNumber(), castOther.getWorkOrderItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getWorkOrderNumber())
				.append(getWorkOrderItemNumber()).toHashCode();
	}
}
