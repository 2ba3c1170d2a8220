/*
 * Holds thirteen values for one credit memo request: texts, two dates and an invoice total.
 * Callers fill it through the paired setters and read it back through the getters. The class adds
 * no logic, so each value comes back exactly as it was set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Carries the input of a make credit memo request from the client to the server.
 */
public class MakeCreditMemoAgent implements Serializable {

	/**
	 * Every field stays null until its setter is called, and no setter checks its argument, so
	 * readers must allow for null in any field.
	 */
	private String batchNumber;
	private String bp;
	private String creditAccount;
	private String creditMemoComments;
	private String creditMemoNotes;
	private String currency;
	/**
	 * Date is mutable and the setters keep the caller's object itself, so a later change to that
	 * Date also changes what this agent holds and what the getter returns.
	 */
	private Date customerInvoiceDate;
	private String customerInvoiceNumber;
	/**
	 * The total is kept with whatever scale and sign the caller gave; nothing here rounds it to
	 * currency decimals.
	 */
	private BigDecimal customerInvoiceTotal;
	private String glSummary;
	private Date productSaleDate;
	private String rmaReceiverNumber;
	private String terms;

	/**
	 * Leaves every field null; the setters are the only way to fill it.
	 */
	public MakeCreditMemoAgent() {
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getCreditMemoComments() {
		return creditMemoComments;
	}

	public void setCreditMemoComments(String creditMemoComments) {
		this.creditMemoComments = creditMemoComments;
	}

	public String getCreditMemoNotes() {
		return creditMemoNotes;
	}

	public void setCreditMemoNotes(String creditMemoNotes) {
		this.creditMemoNotes = creditMemoNotes;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getCustomerInvoiceDate() {
		return customerInvoiceDate;
	}

	public void setCustomerInvoiceDate(Date customerInvoiceDate) {
		this.customerInvoiceDate = customerInvoiceDate;
	}

	public String getCustomerInvoiceNumber() {
		return customerInvoiceNumber;
	}

	public void setCustomerInvoiceNumber(String customerInvoiceNumber) {
		this.customerInvoiceNumber = customerInvoiceNumber;
	}

	public BigDecimal getCustomerInvoiceTotal() {
		return customerInvoiceTotal;
	}

	public void setCustomerInvoiceTotal(BigDecimal customerInvoiceTotal) {
		this.customerInvoiceTotal = customerInvoiceTotal;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public Date getProductSaleDate() {
		return productSaleDate;
	}

	/**
	 * The same reference rule as for customerInvoiceDate applies to this Date.
	 */
	public void setProductSaleDate(Date productSaleDate) {
		this.productSaleDate = productSaleDate;
	}

	public String getRmaReceiverNumber() {
		return rmaReceiverNumber;
	}

	public void setRmaReceiverNumber(String rmaReceiverNumber) {
		this.rmaReceiverNumber = rmaReceiverNumber;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}
}
