/*
 * Carries one invoice line for an aging listing: customer and order references, invoice
 * identifiers, part details, quantities, prices, discount, tax, margin, amount due, status, and
 * the invoice and pay dates. All values are stored as given and no field is computed from the
 * others, so extPrice, margin and due are never checked against quantity and price.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an invoice aging item list.
 */
public class InvoiceAgingItemListResult implements Serializable {

	private String customerId;
	private String customerPo;
	private Date dateInvoiced;
	private String description;
	/**
	 * The field is spelled dicount, so the bean property is dicount and name-based mapping must
	 * use that exact spelling.
	 */
	private BigDecimal dicount;
	private BigDecimal due;
	/**
	 * This is stored apart from qtyShipped and unitPrice, so 4 shipped at 2.50 gives an extPrice
	 * of 10.00 only if the caller multiplies and sets it.
	 */
	private BigDecimal extPrice;
	/**
	 * Identifiers are Strings, so they sort and compare as text, and "10" orders before "9".
	 */
	private String invoiceItemNumber;
	private String invoiceNumber;
	private BigDecimal margin;
	/**
	 * This is held apart from margin and the class never divides. The percent uses whatever scale
	 * the caller chose, such as 25 or 0.25 for a quarter.
	 */
	private BigDecimal marginPercent;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * This may be null when unset. The getter returns the same mutable Date instance that was set,
	 * so callers that adjust it should copy it first.
	 */
	private Date payDate;
	private BigDecimal qtyOrdered;
	private BigDecimal qtyShipped;
	private String salesOrderNumber;
	private String status;
	/**
	 * The rate is stored as given; the class never applies it to extPrice or due.
	 */
	private BigDecimal taxRate;
	private BigDecimal unitPrice;

	public InvoiceAgingItemListResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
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

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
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

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
}
