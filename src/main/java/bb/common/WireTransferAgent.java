/*
 * Carries batch selection arguments as plain fields. The three id arrays are stored and returned
 * as the same array objects and are never copied, so editing an array after setting it, or one got
 * from a getter, changes the agent.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Arguments for a batch wire transfer: the vendors or customers to include and exclude, the
 * currency and date range, the AR/AP numbers chosen and the transaction date.
 */
public class WireTransferAgent implements Serializable {

	/**
	 * Null and an empty array are different states here; this class gives neither a meaning, so
	 * how each is read is up to the code that uses the agent.
	 */
	private String[] includeVendorId;
	private String[] excludeVendorId;
	private String currency;
	private Date fromDate;
	private Date toDate;
	private String[] arApNumber;
	/**
	 * Held apart from the fromDate and toDate range, and nothing here requires it to fall inside
	 * that range.
	 */
	private Date transactionDate;

	public WireTransferAgent() {
	}

	public String[] getIncludeVendorId() {
		return includeVendorId;
	}

	public void setIncludeVendorId(String[] includeVendorId) {
		this.includeVendorId = includeVendorId;
	}

	public String[] getExcludeVendorId() {
		return excludeVendorId;
	}

	public void setExcludeVendorId(String[] excludeVendorId) {
		this.excludeVendorId = excludeVendorId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public String[] getArApNumber() {
		return arApNumber;
	}

	public void setArApNumber(String[] arApNumber) {
		this.arApNumber = arApNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
