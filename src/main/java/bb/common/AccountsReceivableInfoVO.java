/*
 * Holds summary data for one receivable invoice (identifiers, totals, status, dates and accounting
 * references) as plain fields behind getters and setters, with no logic. Strings start empty and
 * the two amounts start at BigDecimal.ZERO, while both dates are null until set. Nothing ties
 * margin or status to grandTotal.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for accounts receivable info.
 */
public class AccountsReceivableInfoVO extends VO implements Serializable {

	/**
	 * Text fields start as the empty string, so they read back non-null until a setter stores
	 * null.
	 */
	private String billTo = "";
	private String customerId = "";
	private String invoiceNumber = "";
	private String salesOrderNumber = "";
	private String shipTo = "";
	private String shipperNumber = "";
	/**
	 * Amounts default to the shared BigDecimal.ZERO; setters store any value, including null,
	 * unchanged.
	 */
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal margin = BigDecimal.ZERO;
	private String status = "";
	/**
	 * The property here is paydate with a lower-case d, so getPaydate and setPaydate differ in
	 * name from the payDate accessors of the payable classes. A copy that matches properties by
	 * name will not pair them.
	 */
	private Date paydate;
	/**
	 * Null until set. getInvoicedDate returns this same mutable Date, so changes made through it
	 * alter this object.
	 */
	private Date invoicedDate;
	private String reldoc = "";
	private String creditAccount = "";
	private String companyUnitId = "";
	private String changeOrder = "";
	private String customerPoNumber = "";
	private String invoiceComments = "";
	private String salesman = "";
	private String invoicedBy = "";

	/**
	 * Leaves every field at its default.
	 */
	public AccountsReceivableInfoVO() {
	}

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	/**
	 * Stores the margin as given; it is never computed from grandTotal or any other field here.
	 */
	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getPaydate() {
		return paydate;
	}

	/**
	 * Keeps the caller's Date reference, not a copy.
	 */
	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	public Date getInvoicedDate() {
		return invoicedDate;
	}

	public void setInvoicedDate(Date invoicedDate) {
		this.invoicedDate = invoicedDate;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCustomerPoNumber() {
		return customerPoNumber;
	}

	public void setCustomerPoNumber(String customerPoNumber) {
		this.customerPoNumber = customerPoNumber;
	}

	public String getInvoiceComments() {
		return invoiceComments;
	}

	public void setInvoiceComments(String invoiceComments) {
		this.invoiceComments = invoiceComments;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getInvoicedBy() {
		return invoicedBy;
	}

	public void setInvoicedBy(String invoicedBy) {
		this.invoicedBy = invoicedBy;
	}
}
