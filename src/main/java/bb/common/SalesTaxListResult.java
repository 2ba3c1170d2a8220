/*
 * Holds one sales tax row as plain stored values: invoice, order and item numbers, three dates,
 * part and customer text, six money amounts and a shipped quantity. Every getter returns exactly
 * what its setter stored, and every field starts null, so readers must handle null for any column
 * left unfilled. No amount is computed from another here, so whoever fills the row keeps subTotal,
 * discountTotal, tax, grandTotal, amountPaid and subNetTotal consistent.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a sales tax list.
 */
public class SalesTaxListResult implements Serializable {

	/**
	 * invoiceNumber, salesOrderNumber and invoiceItemNumber are kept as Strings, so they compare
	 * as text and keep any leading zeros.
	 */
	private String invoiceNumber;
	private String salesOrderNumber;
	private String invoiceItemNumber;
	/**
	 * The Date fields are returned by reference, not copied, so changing a returned Date changes
	 * this row too.
	 */
	private Date dateShiped;
	private Date dateInvoiced;
	private Date payDate;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private String customerId;
	/**
	 * A BigDecimal cannot change after it is created, so a value shared with another row never
	 * shifts under this one. The quantity and each amount keep the scale and sign the setter was
	 * given, with no rounding here.
	 */
	private BigDecimal qtyShiped;
	private BigDecimal subTotal;
	private BigDecimal discountTotal;
	private BigDecimal tax;
	private BigDecimal grandTotal;
	private BigDecimal amountPaid;
	private BigDecimal subNetTotal;

	public SalesTaxListResult() {
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
	}

	public Date getDateShiped() {
		return dateShiped;
	}

	public void setDateShiped(Date dateShiped) {
		this.dateShiped = dateShiped;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getQtyShiped() {
		return qtyShiped;
	}

	public void setQtyShiped(BigDecimal qtyShiped) {
		this.qtyShiped = qtyShiped;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(BigDecimal discountTotal) {
		this.discountTotal = discountTotal;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid) {
		this.amountPaid = amountPaid;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}
}
