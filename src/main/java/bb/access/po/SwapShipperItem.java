/*
 * Holds one item row keyed by a composite SwapShipperItemPK, with part identity, three quantities,
 * unit, status, shipped date, description and revision, all reached through plain getters and
 * setters. Equality and hashing read only the key, so every other field can change without
 * changing set or map membership.
 */
package bb.access.po;

import bb.common.SwapShipperItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent swap shipper item, kept in table SwapShipperItem.
 */
public class SwapShipperItem extends PO implements Serializable {

	/**
	 * The whole identity of the row; it starts null, and no field below takes part in equality.
	 */
	private SwapShipperItemPK pk;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * All three quantities start at zero rather than null, so a new item can be summed without
	 * null checks unless a caller sets null explicitly.
	 */
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private BigDecimal swapQty = BigDecimal.ZERO;
	private String unit = "";
	private String status = "";
	/**
	 * Unlike the string fields, this date has no default and stays null until set.
	 */
	private Date shippedDate;
	private String description = "";
	private String revision = "";

	public SwapShipperItem() {
	}

	public SwapShipperItemPK getPk() {
		return pk;
	}

	public void setPk(SwapShipperItemPK pk) {
		this.pk = pk;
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

	public BigDecimal getSwapQty() {
		return swapQty;
	}

	public void setSwapQty(BigDecimal swapQty) {
		this.swapQty = swapQty;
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

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapShipperItem))
			return false;
		SwapShipperItem castOther = (SwapShipperItem) other;
		// EqualsBuilder treats two null keys as equal, so two items whose keys were never set
		// compare equal to each other; once keys are set, equality follows
		// SwapShipperItemPK.equals.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
