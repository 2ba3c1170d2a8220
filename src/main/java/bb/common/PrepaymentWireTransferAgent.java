/*
 * Holds the settings of one wire transfer run: vendors to take in or leave out, a date window, the
 * transaction date and the credit and debit accounts with their company units; it does no checking
 * of its own.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Carries a prepayment wire transfer run: vendors to include or exclude, the date range and the
 * accounts.
 */
public class PrepaymentWireTransferAgent implements Serializable {

	private String companyUnitOfCreditAcc;
	private String companyUnitOfDebitAcc;
	private String creditAccount;
	private String debitAccount;
	/**
	 * The arrays are stored and returned as the caller's own reference, so changing an element
	 * after setExcludeVendorId or getExcludeVendorId changes this object.
	 */
	private String[] excludeVendorId;
	/**
	 * Nothing here requires fromDate to be set or to be no later than toDate.
	 */
	private Date fromDate;
	/**
	 * includeVendorId and excludeVendorId are independent, so one id may appear in both; how that
	 * is resolved is left to the code that reads them.
	 */
	private String[] includeVendorId;
	private Date toDate;
	private Date transactionDate;

	public PrepaymentWireTransferAgent() {
	}

	public String getCompanyUnitOfCreditAcc() {
		return companyUnitOfCreditAcc;
	}

	public void setCompanyUnitOfCreditAcc(String companyUnitOfCreditAcc) {
		this.companyUnitOfCreditAcc = companyUnitOfCreditAcc;
	}

	public String getCompanyUnitOfDebitAcc() {
		return companyUnitOfDebitAcc;
	}

	public void setCompanyUnitOfDebitAcc(String companyUnitOfDebitAcc) {
		this.companyUnitOfDebitAcc = companyUnitOfDebitAcc;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String[] getExcludeVendorId() {
		return excludeVendorId;
	}

	public void setExcludeVendorId(String[] excludeVendorId) {
		this.excludeVendorId = excludeVendorId;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public String[] getIncludeVendorId() {
		return includeVendorId;
	}

	public void setIncludeVendorId(String[] includeVendorId) {
		this.includeVendorId = includeVendorId;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
