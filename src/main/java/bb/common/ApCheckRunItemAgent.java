/*
 * Bundles the inputs of one request that places payables on a check run: an optional run number, a
 * transaction date, the checking account and its company unit, and the list of payable numbers. It
 * carries data across to the server and checks none of it.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Parameters passed to the server for AP check run item: the payables to put on a check run (a new
 * one when no number is given), the run's date and the account the checks are drawn on.
 */
public class ApCheckRunItemAgent implements Serializable {

	/**
	 * checkRunNumber starts null, and nothing in this holder ever fills it in.
	 */
	private String checkRunNumber;

	private Date transactionDate;

	private String gaChecking;

	private String companyUnitOfGaChecking;

	/**
	 * apNumbers is null until set, and the setter keeps the caller's own list, so later changes to
	 * that list show through here.
	 */
	private List<String> apNumbers;

	public ApCheckRunItemAgent() {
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

	public List<String> getApNumbers() {
		return apNumbers;
	}

	public void setApNumbers(List<String> apNumbers) {
		this.apNumbers = apNumbers;
	}
}
