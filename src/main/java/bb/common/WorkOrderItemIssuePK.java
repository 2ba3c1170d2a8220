/*
 * Serves as a three-part value key of two strings and a Short, compared field by field. equals and
 * hashCode read the same getters in the same order, so equal keys give equal hash codes. This
 * holds only while the fields stay unchanged, so a key altered after it goes into a HashMap or
 * HashSet is no longer found. toString prints all three fields in short-prefix style.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a work order item issue line: work order number, item number and issue item
 * number.
 */
public class WorkOrderItemIssuePK implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	private Short itemNumber;

	public WorkOrderItemIssuePK() {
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

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("workOrderNumber", getWorkOrderNumber())
				.append("workOrderItemNumber", getWorkOrderItemNumber())
				.append("itemNumber", getItemNumber()).toString();
	}

	/**
	 * instanceof also rejects null. EqualsBuilder treats two null fields as equal, so two new keys
	 * with no values set are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderItemIssuePK))
			return false;
		WorkOrderItemIssuePK castOther = (WorkOrderItemIssuePK) other;
		return new EqualsBuilder()
				.append(this.getWorkOrderNumber(), castOther.getWorkOrderNumber())
				.append(this.getWorkOrderItemNumber(), castOther.getWorkOrderItemNumber())
				.append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	/**
	 * Adding a field to equals without adding it here, or the reverse, would break the rule that
	 * equal objects share a hash code.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getWorkOrderNumber())
				.append(getWorkOrderItemNumber())
				.append(getItemNumber()).toHashCode();
	}
}
