/*
 * Holds one row of AP item values as plain fields, each read and written through its own getter
 * and setter with no checks, defaults or conversion. No field is derived from another, so extended
 * price, due and the received quantity come back exactly as stored, and a caller that changes one
 * must set any related field itself.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AP item list query.
 */
public class APItemListResult implements Serializable {

	/**
	 * The four Date fields keep the object passed to their setter, not a copy, and the getters
	 * return that same object, so changing it afterwards changes this row.
	 */
	private Date dateReceived;
	private Date vendorInvoiceDate;
	private Date payDate;
	private String apNumber;
	private String apItemNumber;
	/**
	 * Part number, type and from are three separate Strings; nothing here keeps them consistent
	 * with one another.
	 */
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Quantities, cost, rates and amounts are BigDecimal and start null, so code that sums rows
	 * must handle a missing value itself.
	 */
	private BigDecimal qtyOrdered;
	private BigDecimal qtyReceived;
	private BigDecimal cost;
	private BigDecimal taxRate;
	private BigDecimal discount;
	private BigDecimal extPrice;
	private String vendorId;
	private String ourPoNumber;
	/**
	 * Account, status, code and number fields are free Strings; an unset one is null rather than
	 * empty.
	 */
	private String debitAccount;
	private String status;
	private BigDecimal due;
	private String vendorInvoice;
	private String terms;
	private Date datePaid;
	private String companyUnitId;
	private String productCode;
	private String receiverNumber;
	private String currency;

	/**
	 * Leaves every field null, so a row is built empty and filled through its setters.
	 */
	public APItemListResult() {
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getApItemNumber() {
		return apItemNumber;
	}

	public void setApItemNumber(String apItemNumber) {
		this.apItemNumber = apItemNumber;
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

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExtPrice() {
		return extPrice;
	}

	public void setExtPrice(BigDecimal extPrice) {
		this.extPrice = extPrice;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getOurPoNumber() {
		return ourPoNumber;
	}

	public void setOurPoNumber(String ourPoNumber) {
		this.ourPoNumber = ourPoNumber;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * The currency String is stored as given; no amount in this row is converted by it.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
