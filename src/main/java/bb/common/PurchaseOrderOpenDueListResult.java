/*
 * Carries one row of an open, due purchase order listing as a plain bean: each field is stored by
 * its setter and returned unchanged by its getter, with no logic between them. Scalar fields start
 * as null, so a consumer must tell an unset quantity or date apart from zero. Only the two
 * reference-document sets start filled, as empty sets, so iterating them needs no null check
 * unless a setter stored null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One open purchase order item that is due, with the part quantities.
 */
public class PurchaseOrderOpenDueListResult implements Serializable {

	/**
	 * Held by reference; the getter hands back the same BB2Part instance that was set, so later
	 * changes to that instance show here too.
	 */
	private BB2Part partPk;
	private String poItemNumber;
	private String poNumber;
	private String buyer;
	private BigDecimal costPerUnit;
	/**
	 * Integer rather than int, so it stays null until set; unboxing it into an int before then
	 * throws NullPointerException.
	 */
	private Integer delayDays;
	/**
	 * Spelled deleveryDate here and in its accessors, so mapping by property name must use that
	 * spelling; dueDate and poDate are separate fields.
	 */
	private Date deleveryDate;
	private Date dueDate;
	private BigDecimal onDemandQty;
	private BigDecimal onOrderQty;
	private BigDecimal onhandQty;
	private Date poDate;
	private String poItemDescription;
	private BigDecimal poQty;
	private BigDecimal quantityReceived;
	/**
	 * Raw Set, started empty. The getter returns this live set, so adding to the returned set
	 * changes this result, while the setter swaps in the caller's set, which may be null.
	 */
	private Set refDocOnes = new HashSet();
	/**
	 * Handled the same way as refDocOnes: starts as an empty HashSet and is shared, not copied, by
	 * its getter and setter.
	 */
	private Set refDocTwoes = new HashSet();
	private String relatedDoc;
	private String shipVia;
	private String shippingStatus;
	private String vendorId;
	private BigDecimal yearUsage;

	public PurchaseOrderOpenDueListResult() {
	}

	public BB2Part getPartPk() {
		return partPk;
	}

	public void setPartPk(BB2Part partPk) {
		this.partPk = partPk;
	}

	public String getPoItemNumber() {
		return poItemNumber;
	}

	public void setPoItemNumber(String poItemNumber) {
		this.poItemNumber = poItemNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDeleveryDate() {
		return deleveryDate;
	}

	public void setDeleveryDate(Date deleveryDate) {
		this.deleveryDate = deleveryDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public BigDecimal getOnhandQty() {
		return onhandQty;
	}

	public void setOnhandQty(BigDecimal onhandQty) {
		this.onhandQty = onhandQty;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getPoItemDescription() {
		return poItemDescription;
	}

	public void setPoItemDescription(String poItemDescription) {
		this.poItemDescription = poItemDescription;
	}

	public BigDecimal getPoQty() {
		return poQty;
	}

	public void setPoQty(BigDecimal poQty) {
		this.poQty = poQty;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}
}
