/*
 * Carries one invoice line for listing. It holds the invoice and item numbers, customer and
 * ship-to ids, invoice date, part identity and description, ordered and shipped quantities, unit
 * price, discount, extended price and tax rate, plus a raoNumber and a signature byte array. Every
 * field is a plain property with no default, so unset values read as null. Nothing here derives
 * extPrice from the quantities, price or discount; it is stored as given.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the check invoice item list query.
 */
public class CheckInvoiceItemListResult implements Serializable {

	private String customerId;
	private Date dateInvoiced;
	private String description;
	/**
	 * Spelled dicount here and in its getter and setter, so bean tools or any mapping that looks
	 * up properties by name must use that spelling.
	 */
	private BigDecimal dicount;
	private BigDecimal extPrice;
	private String invoiceItemNumber;
	private String invoiceNumber;
	private String partFrom;
	private String partNumber;
	private String partType;
	private BigDecimal qtyOrdered;
	private BigDecimal qtyShipped;
	private String raoNumber;
	private String shipToId;
	private BigDecimal taxRate;
	private BigDecimal unitPrice;
	/**
	 * The array is stored and returned by reference, not copied, so later changes to the array
	 * passed in or to the one returned show up in this object.
	 */
	private byte[] signature;

	public CheckInvoiceItemListResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDicount() {
		return dicount;
	}

	public void setDicount(BigDecimal dicount) {
		this.dicount = dicount;
	}

	public BigDecimal getExtPrice() {
		return extPrice;
	}

	public void setExtPrice(BigDecimal extPrice) {
		this.extPrice = extPrice;
	}

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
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

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public String getRaoNumber() {
		return raoNumber;
	}

	public void setRaoNumber(String raoNumber) {
		this.raoNumber = raoNumber;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}
}
