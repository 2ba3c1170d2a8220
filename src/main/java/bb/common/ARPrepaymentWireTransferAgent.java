/*
 * Bundles the inputs of a prepayment wire transfer request into one serializable object. Selection
 * is by explicit arpNumbers or by customer lists, company unit and a date range, plus the posting
 * date and the debit account. The class only stores what callers set and makes no choice between
 * the given numbers and the filters itself.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Parameters passed to the server for AR prepayment wire transfer: which customer prepayments are
 * received by wire (those given, else the open ones of the customers and due dates), their date
 * and the account the payments go into.
 */
public class ARPrepaymentWireTransferAgent implements Serializable {

	/**
	 * The three array fields are stored and returned as the same array, so editing an array after
	 * handing it over changes the request.
	 */
	private String[] includeCustomerId;

	private String[] excludeCustomerId;

	private String companyUnitId;

	private Date fromDate;

	/**
	 * No check ties fromDate to toDate, and either one may be null.
	 */
	private Date toDate;

	private Date transactionDate;

	private String debitAccount;

	/**
	 * Set separately from debitAccount, and nothing keeps the two in step.
	 */
	private String companyUnitOfDebitAcc;

	private String[] arpNumbers;

	public ARPrepaymentWireTransferAgent() {
	}

	public String[] getIncludeCustomerId() {
		return includeCustomerId;
	}

	public void setIncludeCustomerId(String[] includeCustomerId) {
		this.includeCustomerId = includeCustomerId;
	}

	public String[] getExcludeCustomerId() {
		return excludeCustomerId;
	}

	public void setExcludeCustomerId(String[] excludeCustomerId) {
		this.excludeCustomerId = excludeCustomerId;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCompanyUnitOfDebitAcc() {
		return companyUnitOfDebitAcc;
	}

	public void setCompanyUnitOfDebitAcc(String companyUnitOfDebitAcc) {
		this.companyUnitOfDebitAcc = companyUnitOfDebitAcc;
	}

	public String[] getArpNumbers() {
		return arpNumbers;
	}

	public void setArpNumbers(String[] arpNumbers) {
		this.arpNumbers = arpNumbers;
	}
}
