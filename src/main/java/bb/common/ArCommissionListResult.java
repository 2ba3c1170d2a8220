/*
 * Holds one row of a receivables commission listing: the invoice and its sales order, customer and
 * customer order reference, address, sales code, employee, currency, status, the invoice, paid and
 * pay dates, the commission rate, and the invoice totals with the commission amount. It is a plain
 * carrier: every field starts null, no setter checks or converts its value, and nothing here
 * computes one total from another.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AR commission list query.
 */
public class ArCommissionListResult implements Serializable {

	private String addressId;
	private String addressName;
	/**
	 * commissionRate and totalCommission are stored independently. Changing the rate does not
	 * recompute the commission, so a caller that edits one must update the other itself.
	 */
	private BigDecimal commissionRate;
	private String currency;
	private String customerId;
	private String customerPO;
	private Date dateInvoiced;
	private String employeeId;
	private BigDecimal freightTotal;
	private BigDecimal grandTotal;
	private String invoiceNumber;
	/**
	 * paidDate and payDate are separate fields with no link between them; either can be null while
	 * the other is set.
	 */
	private Date paidDate;
	private Date payDate;
	private String salesCodeId;
	private String salesCodeName;
	private String salesOrderNumber;
	private String status;
	/**
	 * The subtotals, tax, freight and grand total are stored as set and never checked against each
	 * other, so their sum need not equal grandTotal unless whatever fills the row makes it so.
	 */
	private BigDecimal subDiscountTotal;
	private BigDecimal subNetTotal;
	private BigDecimal subUnitTotal;
	private BigDecimal taxTotal;
	/**
	 * Unlike ApCheckRunListResult, no amount here defaults to zero, so a report that adds up rows
	 * must treat a null amount explicitly.
	 */
	private BigDecimal totalCommission;

	public ArCommissionListResult() {
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public BigDecimal getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesCodeName() {
		return salesCodeName;
	}

	public void setSalesCodeName(String salesCodeName) {
		this.salesCodeName = salesCodeName;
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

	public BigDecimal getSubDiscountTotal() {
		return subDiscountTotal;
	}

	public void setSubDiscountTotal(BigDecimal subDiscountTotal) {
		this.subDiscountTotal = subDiscountTotal;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}

	public BigDecimal getSubUnitTotal() {
		return subUnitTotal;
	}

	public void setSubUnitTotal(BigDecimal subUnitTotal) {
		this.subUnitTotal = subUnitTotal;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}

	public BigDecimal getTotalCommission() {
		return totalCommission;
	}

	public void setTotalCommission(BigDecimal totalCommission) {
		this.totalCommission = totalCommission;
	}
}
