/*
 * Carries one line of a check run listing: the run and check numbers, date, vendor, payable
 * number, currency, amount to pay, the checking and payables accounts, status and transaction
 * number. Strings start empty and the amount starts at zero, so a new row shows blanks instead of
 * nulls; only transactionDate starts null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AP check run list query.
 */
public class ApCheckRunListResult implements Serializable {

	private String checkRunNumber = "";
	private Date transactionDate;
	private String checkNumber = "";
	private String vendorId = "";
	private String apNumber = "";
	private String currency = "";
	/**
	 * toBePaid begins at BigDecimal.ZERO. Because BigDecimal is immutable, all rows can share that
	 * constant, and a row whose amount was never filled in adds nothing to a sum.
	 */
	private BigDecimal toBePaid = BigDecimal.ZERO;
	private String gaChecking = "";
	private String gaAp = "";
	private String status = "";
	private String transactionNo = "";

	public ApCheckRunListResult() {
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getToBePaid() {
		return toBePaid;
	}

	/**
	 * The setter stores null as readily as a value, so a row whose amount is set to null loses the
	 * zero default.
	 */
	public void setToBePaid(BigDecimal toBePaid) {
		this.toBePaid = toBePaid;
	}

	public String getGaChecking() {
		return gaChecking;
	}

	public void setGaChecking(String gaChecking) {
		this.gaChecking = gaChecking;
	}

	public String getGaAp() {
		return gaAp;
	}

	public void setGaAp(String gaAp) {
		this.gaAp = gaAp;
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
