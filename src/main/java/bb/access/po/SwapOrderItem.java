/*
 * Holds one line of a swap order: part details, drawing and revision, unit, costs, the swap,
 * shipped and received quantities, dates and notes. Identity is the composite key object alone, so
 * two lines with equal keys are a single entry in the order's item set even if their quantities
 * differ. The class only stores values; it computes no totals and checks no relation between the
 * quantities.
 */
package bb.access.po;

import bb.common.SwapOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent swap order item, kept in table SwapOrderItem.
 */
public class SwapOrderItem extends PO implements Serializable {

	/**
	 * The composite key is null until set. Equality and hashing defer to the key class's own
	 * equals and hashCode. Set the key before adding the line to a HashSet, and do not change it
	 * while the line is in one.
	 */
	private SwapOrderItemPK pk;
	/**
	 * Costs and quantities start at BigDecimal.ZERO rather than null, so arithmetic on a fresh
	 * line works. A setter that is passed null undoes that default.
	 */
	private BigDecimal avgCost = BigDecimal.ZERO;
	/**
	 * A plain int that defaults to 0. Nothing here keeps it in step with deliveryDate or
	 * desiredDate.
	 */
	private int delayDays;
	private Date deliveryDate;
	private String description = "";
	private Date desiredDate;
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private String ncrNumber = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * receivedQty, shippedQty and swapQty are stored independently of each other. Nothing in this
	 * class compares received against shipped, or shipped against the swap quantity.
	 */
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal swapQty = BigDecimal.ZERO;
	private String dwg = "";
	private String revision = "";
	private String unit = "";

	public SwapOrderItem() {
	}

	public SwapOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SwapOrderItemPK pk) {
		this.pk = pk;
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
		if (!(other instanceof SwapOrderItem))
			return false;
		SwapOrderItem castOther = (SwapOrderItem) other;
		// Lines whose keys are both null compare equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
