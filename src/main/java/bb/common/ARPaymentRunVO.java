/*
 * Holds a payment run header and its items as a serializable bean built on VO. The item set starts
 * empty and the text fields start as "", so a fresh object can be filled and read without null
 * checks, except for the date.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for AR payment run.
 */
public class ARPaymentRunVO extends VO implements Serializable {

	private String companyUnitOfGaChecking = "";
	private String gaChecking = "";
	/**
	 * Because this is a HashSet, items are deduplicated by ARPaymentRunItemVO's own equals and
	 * hashCode. setPaymentRunItems replaces it with whatever set the caller passes.
	 */
	private Set<ARPaymentRunItemVO> paymentRunItems = new HashSet<>();
	private String paymentRunNumber = "";
	/**
	 * Has no default and is null until set.
	 */
	private Date transactionDate;
	private String wireFeeAccount = "";

	public ARPaymentRunVO() {
	}

	public String getCompanyUnitOfGaChecking() {
		return companyUnitOfGaChecking;
	}

	public void setCompanyUnitOfGaChecking(String companyUnitOfGaChecking) {
		this.companyUnitOfGaChecking = companyUnitOfGaChecking;
	}

	public String getGaChecking() {
		return gaChecking;
	}

	public void setGaChecking(String gaChecking) {
		this.gaChecking = gaChecking;
	}

	/**
	 * Returns the live set, so adding to it changes this run's items directly.
	 */
	public Set<ARPaymentRunItemVO> getPaymentRunItems() {
		return paymentRunItems;
	}

	public void setPaymentRunItems(Set<ARPaymentRunItemVO> paymentRunItems) {
		this.paymentRunItems = paymentRunItems;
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

	public String getWireFeeAccount() {
		return wireFeeAccount;
	}

	public void setWireFeeAccount(String wireFeeAccount) {
		this.wireFeeAccount = wireFeeAccount;
	}
}
