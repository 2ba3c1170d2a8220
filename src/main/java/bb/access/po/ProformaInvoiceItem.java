/*
 * Holds one line of a proforma invoice as plain values: the part and its identifiers, quantities,
 * per-line amounts, shipping details and references. All of these move through getters and setters
 * without checks. Identity is the key alone, used by equals, hashCode and toString.
 */
package bb.access.po;

import bb.common.ProformaInvoiceItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent line of a proforma invoice: the sales order item it ships and its amounts.
 */
public class ProformaInvoiceItem extends PO implements Serializable {

	/**
	 * Null until setPk. Two lines that both lack a key compare equal and hash alike, so a HashSet
	 * of such lines keeps only one. If the key changes while the line is in a set, the line stays
	 * under its old hash.
	 */
	private ProformaInvoiceItemPK pk;
	/**
	 * Not part of equality, so two lines with the same key but different values here are equal.
	 */
	private String pfInvoiceItemNumber = "";
	private String ar = "";
	private String customerId = "";
	/**
	 * Starts at BigDecimal.ZERO like every amount here. Nothing derives it from quantity,
	 * listPrice, discount or taxRate.
	 */
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String mfg = "";
	private String mpn = "";
	private String hsCode = "";
	private String description = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String purchaseOrderNumber = "";
	/**
	 * Stored apart from quantity, and no setter keeps qtyShipped at or below quantity. For
	 * example, quantity 10 and qtyShipped 12 are both accepted as given.
	 */
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String serial = "";
	/**
	 * Kept per line and independent of the invoice's own shipTo; nothing here copies one into the
	 * other.
	 */
	private String shipTo = "";
	private String unit = "";
	private String status = "";
	private String shipperNumber = "";
	/**
	 * Null until set. The getter returns the stored Date object itself, so mutating it changes
	 * this line.
	 */
	private Date dateShipped;
	/**
	 * These per-line amounts share names with the invoice's fields, but nothing here adds them
	 * into the invoice; each is set directly.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDisc = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	/**
	 * Starts at ZERO and is independent of listPrice and arNet.
	 */
	private BigDecimal avgCost = BigDecimal.ZERO;
	private String locate = "";
	private String modelNumber = "";
	/**
	 * Free-form references stored as given. Neither is checked, and neither takes part in
	 * equality.
	 */
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String revision = "";
	private String shipVia = "";

	public ProformaInvoiceItem() {
	}

	public ProformaInvoiceItemPK getPk() {
		return pk;
	}

	public void setPk(ProformaInvoiceItemPK pk) {
		// Replaces the key that equals and hashCode use, so call it before adding the line to any
		// hash-based collection.
		this.pk = pk;
	}

	public String getPfInvoiceItemNumber() {
		return pfInvoiceItemNumber;
	}

	public void setPfInvoiceItemNumber(String pfInvoiceItemNumber) {
		this.pfInvoiceItemNumber = pfInvoiceItemNumber;
	}

	public String getAr() {
		return ar;
	}

	public void setAr(String ar) {
		this.ar = ar;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getHsCode() {
		return hsCode;
	}

	public void setHsCode(String hsCode) {
		this.hsCode = hsCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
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

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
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

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArDisc() {
		return arDisc;
	}

	public void setArDisc(BigDecimal arDisc) {
		this.arDisc = arDisc;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String toString() {
		// Prints only the key through its own toString. ToStringBuilder shows <null> when the key
		// is unset.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ProformaInvoiceItem))
			return false;
		ProformaInvoiceItem castOther = (ProformaInvoiceItem) other;
		// EqualsBuilder calls the key's equals when both keys are set, and gives true when both
		// are null.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		// The hash is 629 for a null key, else 629 plus the key's hashCode, from seed 17 and
		// multiplier 37.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
