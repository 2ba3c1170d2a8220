/*
 * Holds one transfer order line keyed by a TransferOrderItemPK: the part, the quantity to
 * transfer, how much has shipped and been received, dates, status, comments and costs. The
 * in-transit amount is not stored; it is computed from the shipped and received quantities each
 * time it is read. Equality, hash and toString use pk only. Because TransferOrderItemPK compares
 * both of its numbers, two lines with the same order and item number are equal whatever their
 * quantities.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one line of a transfer order: the part, quantity, dates and status.
 */
public class TransferOrderItemVO extends VO implements Serializable {

	private TransferOrderItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * Quantities start at BigDecimal.ZERO, so a new line has nothing shipped or received, and
	 * getIntransitQty returns 0 rather than null.
	 */
	private BigDecimal transferQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private String status = "";
	/**
	 * Primitive int, so it is 0 on a new line and cannot be null.
	 */
	private int delayDays;
	private Date deliveryDate;
	private Date desiredDate;
	private String itemComments = "";
	/**
	 * Kept apart from itemComments; the class handles both the same way, and both start empty.
	 */
	private String itemPrivateNotes = "";
	/**
	 * Unlike the fields above, both costs start null, so code that adds or multiplies them needs a
	 * null check first.
	 */
	private BigDecimal avgCost;
	private BigDecimal stdCost;

	public TransferOrderItemVO() {
	}

	public TransferOrderItemPK getPk() {
		return pk;
	}

	public void setPk(TransferOrderItemPK pk) {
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

	public BigDecimal getTransferQty() {
		return transferQty;
	}

	public void setTransferQty(BigDecimal transferQty) {
		this.transferQty = transferQty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getDesiredDate() {
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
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

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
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

	/**
	 * Shipped and not yet received.
	 */
	public BigDecimal getIntransitQty() {
		// Returns null when either quantity is null, which can only happen after a setter is given
		// null, because both start at zero. Otherwise it returns shipped minus received: for
		// example, 10 shipped and 6 received give 4. The result is negative if received exceeds
		// shipped, since nothing here checks that.
		return shippedQty == null || receivedQty == null ? null : shippedQty.subtract(receivedQty);
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferOrderItemVO))
			return false;
		TransferOrderItemVO castOther = (TransferOrderItemVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
