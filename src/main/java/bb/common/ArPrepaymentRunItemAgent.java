/*
 * Bundles one request into a single Serializable object: a run number, a transaction date, a
 * gaChecking value with its company unit, and a list of prepay numbers. Each field starts null and
 * passes through plain accessors unchecked.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Parameters passed to the server for AR prepayment run item: the customer prepayments ("ARP" or
 * "ARP.item") to put on a payment run (a new one when no number is given), the run's date and the
 * account the payments go into.
 */
public class ArPrepaymentRunItemAgent implements Serializable {

	private String paymentRunNumber;

	/**
	 * The getter returns the stored Date instance, so a caller changing that Date changes this
	 * object's date.
	 */
	private Date transactionDate;

	private String gaChecking;

	private String companyUnitOfGaChecking;

	/**
	 * Entries may name a whole prepayment or a single item, in the two forms the class comment
	 * gives; nothing here checks which form an entry has. The list is kept by reference, not
	 * copied.
	 */
	private List<String> prepayNumbers;

	public ArPrepaymentRunItemAgent() {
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

	public String getGaChecking() {
		return gaChecking;
	}

	public void setGaChecking(String gaChecking) {
		this.gaChecking = gaChecking;
	}

	public String getCompanyUnitOfGaChecking() {
		return companyUnitOfGaChecking;
	}

	public void setCompanyUnitOfGaChecking(String companyUnitOfGaChecking) {
		this.companyUnitOfGaChecking = companyUnitOfGaChecking;
	}

	public List<String> getPrepayNumbers() {
		return prepayNumbers;
	}

	public void setPrepayNumbers(List<String> prepayNumbers) {
		this.prepayNumbers = prepayNumbers;
	}
}
