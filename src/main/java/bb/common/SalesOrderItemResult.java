/*
 * Flat holder for one sales order item as a query returns it: part identity and type, the item
 * key, quantities, prices, a delivery date, free-text notes and a set of manufacturer entries. It
 * has no logic of its own. Callers fill it through setters and read it through getters, and every
 * getter returns the stored reference itself.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Result row for a sales order item query.
 */
public class SalesOrderItemResult implements Serializable {

	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * The class defines no equals or hashCode, so two results with equal keys are still distinct
	 * objects in a set.
	 */
	private SalesOrderItemPK pk;
	/**
	 * This is a raw Set, so the compiler checks no element type. It starts empty rather than null,
	 * so a fresh result can be iterated at once, but setSalesOrderItemManufacturer can still
	 * replace it with null.
	 */
	private Set salesOrderItemManufacturer = new HashSet();
	/**
	 * Primitive int, so an unset value reads as 0 rather than null. This differs from the Integer
	 * delayDays in the on-demand and orphaned results.
	 */
	private int delayDays;
	private Date deliveryDate;
	private BigDecimal discount;
	/**
	 * Stored as given. Nothing here derives it from pricePerUnit, quantityOrdered or discount, so
	 * whoever sets these fields must keep them consistent.
	 */
	private BigDecimal extendPrice;
	private String hsCode;
	private BigDecimal pricePerUnit;
	private BigDecimal quantityOrdered;
	private String revision;
	private String salesItemDescription;
	private String salesOrderItemComments;
	private String salesOrderItemPrivateNotes;
	private String shipVia;
	private String traceable;
	private String unit;

	public SalesOrderItemResult() {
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

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemPK pk) {
		this.pk = pk;
	}

	public Set getSalesOrderItemManufacturer() {
		// Returns the live set, so adding to it or removing from it changes this result.
		return salesOrderItemManufacturer;
	}

	public void setSalesOrderItemManufacturer(Set salesOrderItemManufacturer) {
		this.salesOrderItemManufacturer = salesOrderItemManufacturer;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	/**
	 * Date is mutable and the same instance is returned, so calling setTime on it changes this
	 * result's delivery date.
	 */
	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getHsCode() {
		return hsCode;
	}

	public void setHsCode(String hsCode) {
		this.hsCode = hsCode;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSalesItemDescription() {
		return salesItemDescription;
	}

	public void setSalesItemDescription(String salesItemDescription) {
		this.salesItemDescription = salesItemDescription;
	}

	public String getSalesOrderItemComments() {
		return salesOrderItemComments;
	}

	public void setSalesOrderItemComments(String salesOrderItemComments) {
		this.salesOrderItemComments = salesOrderItemComments;
	}

	public String getSalesOrderItemPrivateNotes() {
		return salesOrderItemPrivateNotes;
	}

	public void setSalesOrderItemPrivateNotes(String salesOrderItemPrivateNotes) {
		this.salesOrderItemPrivateNotes = salesOrderItemPrivateNotes;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
