/*
 * Records one stored accounting report: who ran it, for which year code, company unit and report
 * type, with a resend flag, the current and prior period bounds, and the last change user and
 * date. It extends VO and stores each value unchecked. Nothing here orders the period dates or
 * ties the prior period to the current one.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for accounting info document.
 */
public class AccountingInfoDocumentVO extends VO implements Serializable {

	public AccountingInfoDocumentVO() {
	}

	// The kept accounting report: its key, year, company unit, kind and periods.
	private Long ii;
	private String yearCode = "";
	/**
	 * userName is separate from lastChangeUser; setting one leaves the other unchanged.
	 */
	private String userName = "";
	private String companyUnitId = "";
	private String accountingReportType = "";
	/**
	 * A primitive, so it is false on a new object.
	 */
	private boolean reSend;
	/**
	 * The four period bounds start null and are independent; a from value later than its to value
	 * is kept exactly as given.
	 */
	private java.util.Date currentPeriodFrom;
	private java.util.Date currentPeriodTo;
	private java.util.Date priorPeriodFrom;
	private java.util.Date priorPeriodTo;
	/**
	 * Null until set, and returned as the same mutable Date; lastChangeUser, declared after it,
	 * starts as an empty string instead.
	 */
	private java.util.Date lastChangeDate;
	private String lastChangeUser = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getYearCode() {
		return yearCode;
	}

	public void setYearCode(String yearCode) {
		this.yearCode = yearCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountingReportType() {
		return accountingReportType;
	}

	public void setAccountingReportType(String accountingReportType) {
		this.accountingReportType = accountingReportType;
	}

	public boolean isReSend() {
		return reSend;
	}

	public void setReSend(boolean reSend) {
		this.reSend = reSend;
	}

	public java.util.Date getCurrentPeriodFrom() {
		return currentPeriodFrom;
	}

	public void setCurrentPeriodFrom(java.util.Date currentPeriodFrom) {
		this.currentPeriodFrom = currentPeriodFrom;
	}

	public java.util.Date getCurrentPeriodTo() {
		return currentPeriodTo;
	}

	public void setCurrentPeriodTo(java.util.Date currentPeriodTo) {
		this.currentPeriodTo = currentPeriodTo;
	}

	public java.util.Date getPriorPeriodFrom() {
		return priorPeriodFrom;
	}

	public void setPriorPeriodFrom(java.util.Date priorPeriodFrom) {
		this.priorPeriodFrom = priorPeriodFrom;
	}

	public java.util.Date getPriorPeriodTo() {
		return priorPeriodTo;
	}

	public void setPriorPeriodTo(java.util.Date priorPeriodTo) {
		this.priorPeriodTo = priorPeriodTo;
	}

	public java.util.Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(java.util.Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}
}
