/*
 * Joins a purchase order item key with a part key and holds, for that pair, the vendor, ship-to
 * id, dates, quantities and free text. All fields start null and are only stored and returned.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * One open purchase order item of a part, with the quantities on order.
 */
public class PurchaseOrderOnOrderResult implements Serializable {

	/**
	 * A raw Map with no key or value types, so the compiler checks nothing about its entries; the
	 * map passed to the setter is kept as given, not copied.
	 */
	private Map clientMap;
	private Date deliveryDate;
	private String partFrom;
	private PartPK partPk;
	/**
	 * Refers to the item by its key rather than holding the item itself; this key can be compared
	 * with a PurchaseOrderItemVO key through equals.
	 */
	private PurchaseOrderItemPK purchaseOrderItemPk;
	private BigDecimal quantityOrdered;
	private String vendorId;
	private Date arriveDate;
	/**
	 * Boxed, so it may be null; unboxing it into an int without a check throws a
	 * NullPointerException.
	 */
	private Integer delayDays;
	private String description;
	private String notes;
	/**
	 * Stored separately from quantityOrdered and quantityReceived, and nothing here computes it:
	 * ordered 10 and received 4 give 6 on order only if a caller sets 6.
	 */
	private BigDecimal quantityOnOrder;
	private BigDecimal quantityReceived;
	/**
	 * refDoc1 and refDoc2 are single strings here, while PurchaseOrderItemVO keeps reference
	 * documents as sets.
	 */
	private String refDoc1;
	private String refDoc2;
	private String shipToId;
	private BigDecimal sitQty;

	public PurchaseOrderOnOrderResult() {
	}

	public Map getClientMap() {
		return clientMap;
	}

	public void setClientMap(Map clientMap) {
		this.clientMap = clientMap;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public PurchaseOrderItemPK getPurchaseOrderItemPk() {
		return purchaseOrderItemPk;
	}

	public void setPurchaseOrderItemPk(PurchaseOrderItemPK purchaseOrderItemPk) {
		this.purchaseOrderItemPk = purchaseOrderItemPk;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public BigDecimal getQuantityOnOrder() {
		return quantityOnOrder;
	}

	public void setQuantityOnOrder(BigDecimal quantityOnOrder) {
		this.quantityOnOrder = quantityOnOrder;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public BigDecimal getSitQty() {
		return sitQty;
	}

	public void setSitQty(BigDecimal sitQty) {
		this.sitQty = sitQty;
	}
}
