/*
 * Entity recording one issue of stock against a picking line: which picking and line, the part,
 * the quantity and cost issued, when, from where and by whom, keyed by a generated Long ii. It
 * refers to the picking and its line only by their number strings, not by object references, and
 * equals and hashCode use ii alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent nonproductive picking item issued, kept in table NonproductivePickingItemIssued.
 */
public class NonproductivePickingItemIssued extends PO implements Serializable {

	/**
	 * Key with no default. While it is null, all unsaved instances are equal under EqualsBuilder
	 * and share one hash, unlike NCRPicture, which falls back to identity.
	 */
	private Long ii;
	private String shipperNumber = "";
	/**
	 * pickingNumber and pickingItemNumber are plain strings matched by value, so nothing here
	 * checks that the picking or its line exists.
	 */
	private String pickingNumber = "";
	private String pickingItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * qtyIssued and cost start at BigDecimal.ZERO; nothing here multiplies them, so cost is stored
	 * exactly as the caller sets it.
	 */
	private BigDecimal qtyIssued = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private Date dateIssued;
	private String locate = "";
	private String issuedBy = "";
	private String description = "";
	/**
	 * Raw Map with no default, null until setLocations is called; this class fixes neither its key
	 * type nor its value type.
	 */
	private Map locations;

	public NonproductivePickingItemIssued() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getPickingNumber() {
		return pickingNumber;
	}

	public void setPickingNumber(String pickingNumber) {
		this.pickingNumber = pickingNumber;
	}

	public String getPickingItemNumber() {
		return pickingItemNumber;
	}

	public void setPickingItemNumber(String pickingItemNumber) {
		this.pickingItemNumber = pickingItemNumber;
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

	public BigDecimal getQtyIssued() {
		return qtyIssued;
	}

	public void setQtyIssued(BigDecimal qtyIssued) {
		this.qtyIssued = qtyIssued;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getIssuedBy() {
		return issuedBy;
	}

	public void setIssuedBy(String issuedBy) {
		this.issuedBy = issuedBy;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Map getLocations() {
		return locations;
	}

	public void setLocations(Map locations) {
		this.locations = locations;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NonproductivePickingItemIssued))
			return false;
		NonproductivePickingItemIssued castOther = (NonproductivePickingItemIssued) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
