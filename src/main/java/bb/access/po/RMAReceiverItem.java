/*
 * Holds one line of an RMA receipt as a mutable bean keyed by pk, with the RMA number, item
 * number, part fields and received quantity carried as plain data. Every field but pk defaults to
 * "" or zero, and equals, hashCode and toString read only pk.
 */
package bb.access.po;

import bb.common.RMAReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent line of an RMA receipt.
 */
public class RMAReceiverItem extends PO implements Serializable {

	private RMAReceiverItemPK pk;
	/**
	 * Stored apart from pk; nothing here ties it to the key or to any receiver.
	 */
	private String rmaNumber = "";
	private String rmaItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * Starts at zero and is never checked, so a negative or null quantity is stored as given.
	 */
	private BigDecimal quantityRcv = BigDecimal.ZERO;
	private String status = "";

	public RMAReceiverItem() {
	}

	public RMAReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(RMAReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRmaItemNumber() {
		return rmaItemNumber;
	}

	public void setRmaItemNumber(String rmaItemNumber) {
		this.rmaItemNumber = rmaItemNumber;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQuantityRcv() {
		return quantityRcv;
	}

	public void setQuantityRcv(BigDecimal quantityRcv) {
		this.quantityRcv = quantityRcv;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverItem))
			return false;
		RMAReceiverItem castOther = (RMAReceiverItem) other;
		// Two lines with null pk compare equal, so a HashSet of lines without keys collapses them
		// to one.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
