/*
 * Carries one row of a receivable query with prepayment figures: invoice, customer and sales
 * order, grand total and amount due, pay date, company unit, and the prepayment number together
 * with arPrepay, arPrepayApply, arPrepayGl and arPrepayDue. It has the customer-side counterparts
 * of the payable row's fields, extends no VO, and leaves every field null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the account receivable info with prepay query.
 */
public class AccountReceivableInfoWithPrepayResult implements Serializable {

	/**
	 * The BigDecimal fields start null, not zero, so summing rows such as amountDue across results
	 * needs a null check; adding 100.00 to a null amountDue throws rather than giving 100.00.
	 */
	private BigDecimal amountDue;
	private BigDecimal arPrepay;
	private BigDecimal arPrepayApply;
	private BigDecimal arPrepayGl;
	/**
	 * The string fields accept any value, null or empty included, with no trimming or validation.
	 */
	private String invoiceNumber;
	private String customerId;
	private String customerName;
	private String salesOrderNumber;
	private BigDecimal grandTotal;
	/**
	 * Null until set; the getter returns the same mutable Date object.
	 */
	private Date payDate;
	private String companyUnitId;
	private String arpNumber;
	private BigDecimal arPrepayDue;

	public AccountReceivableInfoWithPrepayResult() {
	}

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}

	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getArpNumber() {
		return arpNumber;
	}

	public void setArpNumber(String arpNumber) {
		this.arpNumber = arpNumber;
	}

	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}

	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}
}
