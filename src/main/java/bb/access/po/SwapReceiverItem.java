/*
 * Holds one received line of a swap receipt: part number, type, source, description, unit, status,
 * storage location, the shipped and received quantities, and notes. A composite key object is its
 * only identity, so equality and hashing ignore every quantity and text field.
 */
package bb.access.po;

import bb.common.SwapReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent swap receiver item, kept in table SwapReceiverItem.
 */
public class SwapReceiverItem extends PO implements Serializable {

	/**
	 * Null until set. The key class's own equals and hashCode decide equality here. Set the key
	 * before putting the line in the receiver's HashSet, and leave it unchanged while the line is
	 * there.
	 */
	private SwapReceiverItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String unit = "";
	private String status = "";
	private String location = "";
	/**
	 * Both quantities start at zero rather than null and are stored exactly as given; nothing here
	 * compares received against shipped.
	 */
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private String itemComments = "";
	private String itemPrivateNotes = "";

	public SwapReceiverItem() {
	}

	public SwapReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(SwapReceiverItemPK pk) {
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapReceiverItem))
			return false;
		SwapReceiverItem castOther = (SwapReceiverItem) other;
		// Two lines whose keys are both null compare equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Reads the same field as equals, so equal lines always share a hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
