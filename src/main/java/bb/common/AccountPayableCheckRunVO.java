/*
 * Holds one check run: its number, status and transaction date, the two company unit and account
 * string pairs, and the set of item objects in the run. It only stores values; callers build the
 * item set and read it back through the getter.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for account payable check run.
 */
public class AccountPayableCheckRunVO extends VO implements Serializable {

	/**
	 * Starts as an empty HashSet, so a new run has zero items rather than null. getCheckRunItems
	 * returns this same set, so adding to it alters the run, and setCheckRunItems replaces it
	 * outright, null included. The HashSet drops duplicates according to the items' equals and
	 * hashCode.
	 */
	private Set<AccountPayableCheckRunItemVO> checkRunItems = new HashSet<>();
	private String checkRunNumber = "";
	private String companyUnitOfGaAp = "";
	private String companyUnitOfGaChecking = "";
	private String gaAp = "";
	private String gaChecking = "";
	private String status = "";
	/**
	 * The only field with no default; it stays null until setTransactionDate is called.
	 */
	private Date transactionDate;

	public AccountPayableCheckRunVO() {
	}

	public Set<AccountPayableCheckRunItemVO> getCheckRunItems() {
		return checkRunItems;
	}

	public void setCheckRunItems(Set<AccountPayableCheckRunItemVO> checkRunItems) {
		this.checkRunItems = checkRunItems;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getCompanyUnitOfGaAp() {
		return companyUnitOfGaAp;
	}

	public void setCompanyUnitOfGaAp(String companyUnitOfGaAp) {
		this.companyUnitOfGaAp = companyUnitOfGaAp;
	}

	public String getCompanyUnitOfGaChecking() {
		return companyUnitOfGaChecking;
	}

	public void setCompanyUnitOfGaChecking(String companyUnitOfGaChecking) {
		this.companyUnitOfGaChecking = companyUnitOfGaChecking;
	}

	public String getGaAp() {
		return gaAp;
	}

	public void setGaAp(String gaAp) {
		this.gaAp = gaAp;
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

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
