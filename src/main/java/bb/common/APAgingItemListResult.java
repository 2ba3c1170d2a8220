/*
 * Holds one row of AP aging item values as plain fields, each set and read through its own setter
 * and getter with no checks or conversion. No value is derived from another: due, extended price
 * and the quantities come back exactly as they were set, so whoever fills the row decides whether
 * they agree.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AP aging item list query.
 */
public class APAgingItemListResult implements Serializable {

	/**
	 * The key and reference fields are Strings with no format check; an unset one stays null, not
	 * empty.
	 */
	private String apItemNumber;
	private String apNumber;
	/**
	 * BigDecimal amounts and rates start null, not zero, so code doing arithmetic on a row must
	 * handle a missing value itself.
	 */
	private BigDecimal cost;
	private String description;
	private BigDecimal discount;
	private BigDecimal due;
	private BigDecimal extPrice;
	private String ourPoNumber;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * Both Date fields keep the object passed to their setter, not a copy, and the getters return
	 * that same object, so changing it later changes this row too.
	 */
	private Date payDate;
	private BigDecimal qtyOrdered;
	private BigDecimal qtyReceived;
	private String status;
	private BigDecimal taxRate;
	private String vendorId;
	private Date vendorInvoiceDate;

	/**
	 * Leaves every field null so a row can be built empty and filled one field at a time.
	 */
	public APAgingItemListResult() {
	}

	public String getApItemNumber() {
		return apItemNumber;
	}

	public void setApItemNumber(String apItemNumber) {
		this.apItemNumber = apItemNumber;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getExtPrice() {
		return extPrice;
	}

	public void setExtPrice(BigDecimal extPrice) {
		this.extPrice = extPrice;
	}

	public String getOurPoNumber() {
		return ourPoNumber;
	}

	public void setOurPoNumber(String ourPoNumber) {
		this.ourPoNumber = ourPoNumber;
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

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}
}
