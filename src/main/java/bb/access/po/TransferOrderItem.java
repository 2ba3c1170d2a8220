/*
 * Describes one line of a transfer order: the part, its requested, shipped and received
 * quantities, status, delay, dates and notes. Identity comes only from the composite key, so items
 * in the order's HashSet that have equal keys collapse into one.
 */
package bb.access.po;

import bb.common.TransferOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent transfer order item, kept in table TransferOrderItem.
 */
public class TransferOrderItem extends PO implements Serializable {

	/**
	 * Must be set before the item joins a hash set. Changing it afterwards changes the hash, and
	 * the set can no longer find the item.
	 */
	private TransferOrderItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * The three quantities all start at BigDecimal.ZERO and are set independently of one another;
	 * this class enforces no relation between them.
	 */
	private BigDecimal transferQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private String status = "";
	/**
	 * Primitive int, so it reads 0 when never set and, unlike the object fields, cannot be null.
	 */
	private int delayDays;
	/**
	 * Both dates stay null until set.
	 */
	private Date deliveryDate;
	private Date desiredDate;
	/**
	 * Item-level notes, separate from the order's own comments and private notes.
	 */
	private String itemComments = "";
	private String itemPrivateNotes = "";

	public TransferOrderItem() {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferOrderItem))
			return false;
		TransferOrderItem castOther = (TransferOrderItem) other;
		// Relies on TransferOrderItemPK.equals for the comparison. Two items whose keys are both
		// null are equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
