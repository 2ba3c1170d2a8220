/*
 * Beyond the document, check and account, the agent records the address, batch run, company unit,
 * GL summary, exchange rate and comments, plus a flag for closing the AR document. Every field is
 * set on its own, and nothing is validated or derived here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Carries one batch payment against an AR or AP document: check, account, amounts and date.
 */
public class PaymentAgent implements Serializable {

	/**
	 * One field holds the document number whether the payment is against AR or AP; nothing here
	 * records which.
	 */
	private String arApNumber;
	/**
	 * The text fields have no default and read null until set.
	 */
	private String checkNumber;
	private String accountNumber;
	private String addressId;
	private String batchRunNumber;
	private String comments;
	private String companyUnitId;
	/**
	 * datePaid is a mutable Date kept by reference, so changing the instance passed in or returned
	 * also changes this agent.
	 */
	private Date datePaid;
	/**
	 * exchangeRate and totalPaid have no default and read back null if never set, not one or zero.
	 */
	private BigDecimal exchangeRate;
	private String glSummary;
	private BigDecimal totalPaid;
	/**
	 * This is false unless set, so by default the AR document is not closed.
	 */
	private boolean closeAR;

	public PaymentAgent() {
	}

	public String getArApNumber() {
		return arApNumber;
	}

	public void setArApNumber(String arApNumber) {
		this.arApNumber = arApNumber;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getBatchRunNumber() {
		return batchRunNumber;
	}

	public void setBatchRunNumber(String batchRunNumber) {
		this.batchRunNumber = batchRunNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}

	public boolean isCloseAR() {
		return closeAR;
	}

	public void setCloseAR(boolean closeAR) {
		this.closeAR = closeAR;
	}
}
