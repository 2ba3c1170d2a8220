/*
 * Carries one row of a payment run listing as a plain serializable bean. Each field is set by its
 * setter and read by its getter, with no computation, checks or equality of its own. Unlike the VO
 * classes, the fields have no defaults, so every getter returns null until its setter is called.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AR payment run list query.
 */
public class ARPaymentRunListResult implements Serializable {

	/**
	 * amount and paid are separate values, and nothing here relates or sums them, so any check
	 * between the two lies with the caller.
	 */
	private BigDecimal amount;
	private String currency;
	private String paymentRunNumber;
	/**
	 * The Date is stored and returned as the same mutable reference, so changing it after setting
	 * also changes this row.
	 */
	private Date transactionDate;
	private String paymentNumber;
	private String customerId;
	private String invoiceNumber;
	private BigDecimal paid;
	private String gaChecking;
	private String status;
	private String transactionNo;

	/**
	 * Without equals or hashCode, two rows with the same values stay distinct in sets and maps.
	 */
	public ARPaymentRunListResult() {
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getPaymentNumber() {
		return paymentNumber;
	}

	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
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

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getGaChecking() {
		return gaChecking;
	}

	public void setGaChecking(String gaChecking) {
		this.gaChecking = gaChecking;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}
}
