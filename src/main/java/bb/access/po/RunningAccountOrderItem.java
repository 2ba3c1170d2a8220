/*
 * Holds one line of a running account order: a part number, part type and quantity under a
 * composite key. Equals, hashCode and toString all rest on that key, so two lines with the same
 * key match regardless of part or quantity.
 */
package bb.access.po;

import bb.common.RunningAccountOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent line of a running account order.
 */
public class RunningAccountOrderItem extends PO implements Serializable {

	private RunningAccountOrderItemPK pk;
	private String partNumber = "";
	private String partType = "";
	/**
	 * Starts at zero rather than null. BigDecimal.equals treats 1 and 1.0 as different, so compare
	 * quantities with compareTo.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;

	public RunningAccountOrderItem() {
	}

	public RunningAccountOrderItemPK getPk() {
		return pk;
	}

	public void setPk(RunningAccountOrderItemPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String toString() {
		// Prints the key through the key class's own toString, inside the builder's default format
		// of class name and hash.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof RunningAccountOrderItem))
			return false;
		RunningAccountOrderItem castOther = (RunningAccountOrderItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
