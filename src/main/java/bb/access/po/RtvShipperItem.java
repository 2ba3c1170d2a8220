/*
 * Holds one line of a return-to-vendor shipper. It records the return and return line it comes
 * from, the part's identity and description, unit, status, ordered and shipped quantities, unit
 * cost, ship date, location, serial number and comments. Only the composite key takes part in
 * equals and hashCode. Every other field can therefore change freely while the line stays in its
 * shipper's hash set, but the key cannot.
 */
package bb.access.po;

import bb.common.RtvShipperItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent rtv shipper item, kept in table RtvShipperItem.
 */
public class RtvShipperItem extends PO implements Serializable {

	/**
	 * Null until set; the key class's own equals and hashCode decide whether two lines are the
	 * same.
	 */
	private RtvShipperItemPK pk;
	/**
	 * Links back to a return and its line as plain strings rather than object references, so
	 * nothing here checks that they exist.
	 */
	private String returnToVendorNumber = "";
	private String returnToVendorItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String unit = "";
	private String status = "";
	/**
	 * Ordered and shipped quantities are kept separately and both start at zero. No method here
	 * compares them or limits qtyShip to qty.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal qtyShip = BigDecimal.ZERO;
	/**
	 * Per-unit cost only; no extended amount is stored or computed here. A line total, such as 3
	 * shipped at 12.50 giving 37.50, must be derived outside this class.
	 */
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	/**
	 * Null until set; unlike the string and number fields, it has no default.
	 */
	private Date dateShipped;
	private String location = "";
	private String serialNumber = "";
	private String comments = "";

	public RtvShipperItem() {
	}

	public RtvShipperItemPK getPk() {
		return pk;
	}

	public void setPk(RtvShipperItemPK pk) {
		this.pk = pk;
	}

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
	}

	public String getReturnToVendorItemNumber() {
		return returnToVendorItemNumber;
	}

	public void setReturnToVendorItemNumber(String returnToVendorItemNumber) {
		this.returnToVendorItemNumber = returnToVendorItemNumber;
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

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getQtyShip() {
		return qtyShip;
	}

	public void setQtyShip(BigDecimal qtyShip) {
		this.qtyShip = qtyShip;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RtvShipperItem))
			return false;
		RtvShipperItem castOther = (RtvShipperItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
