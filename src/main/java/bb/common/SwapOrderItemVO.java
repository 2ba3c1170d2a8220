/*
 * Holds one swap order item: its key, part fields, swapped, shipped and received quantities,
 * costs, dates, status, comments and notes, as a serializable value object extending VO. Apart
 * from equals and hashCode it is plain getters and setters with no checks. The items of a
 * SwapOrderVO are kept in a HashSet of these objects, so the identity rules below decide which
 * items that set treats as duplicates.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a swap order item. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class SwapOrderItemVO extends VO implements Serializable {

	/**
	 * avgCost and stdCost are separate nullable BigDecimals; neither is derived here.
	 */
	private BigDecimal avgCost;
	/**
	 * Primitive, so it reads 0 until set; it is stored, not computed from the dates.
	 */
	private int delayDays;
	private Date deliveryDate;
	private String description;
	private Date desiredDate;
	private String itemComments;
	private String itemPrivateNotes;
	private String ncrNumber;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * The only field equality reads; until setPk is called it is null, and every item with a null
	 * key counts as equal to every other.
	 */
	private SwapOrderItemPK pk;
	private BigDecimal receivedQty;
	private BigDecimal shippedQty;
	private String status;
	private BigDecimal stdCost;
	private BigDecimal swapQty;
	private String dwg;
	private String revision;
	private String unit;

	public SwapOrderItemVO() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public SwapOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SwapOrderItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getSwapQty() {
		return swapQty;
	}

	public void setSwapQty(BigDecimal swapQty) {
		this.swapQty = swapQty;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails the instanceof test and returns false.
		if (!(other instanceof SwapOrderItemVO))
			return false;
		SwapOrderItemVO castOther = (SwapOrderItemVO) other;
		// Compares only the keys, so two items with the same key but different quantities or
		// status are equal; adding the changed one to a HashSet that holds the other is ignored.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing the key alone; changing the key, or its fields, while the item
		// is in a hash set leaves it in the wrong bucket.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
