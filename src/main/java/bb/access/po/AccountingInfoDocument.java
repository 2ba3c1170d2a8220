/*
 * Holds one stored report request with plain getters and setters: who stored it, for which year
 * code, company unit and report type, and the current and prior date ranges. Identity is ii alone
 * in both equals and hashCode. Two records for the same user and report with different ii values
 * therefore stay distinct.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent record of an accounting report document a user stored for a year, company unit and
 * report type.
 */
public class AccountingInfoDocument extends PO implements Serializable {

    /**
     * Starts null, so unsaved records all equal one another until ii is set.
     */
    private Long ii;
    private String yearCode = "";
    private String userName = "";
    private String companyUnitId = "";
    private String accountingReportType = "";
    /**
     * A primitive boolean, so it starts false and can't be null.
     */
    private boolean reSend;
    /**
     * The four period dates start null, and nothing checks their order, so a From date later than
     * its To date is stored unchanged.
     */
    private Date currentPeriodFrom;
    private Date currentPeriodTo;
    private Date priorPeriodFrom;
    private Date priorPeriodTo;
    /**
     * Neither lastChangeDate nor lastChangeUser is set by this class. The caller must fill both on
     * every change.
     */
    private Date lastChangeDate;
    private String lastChangeUser = "";

    public AccountingInfoDocument() {
    }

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

    public Date getCurrentPeriodFrom() {
        return currentPeriodFrom;
    }

    public void setCurrentPeriodFrom(Date currentPeriodFrom) {
        this.currentPeriodFrom = currentPeriodFrom;
    }

    public Date getCurrentPeriodTo() {
        return currentPeriodTo;
    }

    public void setCurrentPeriodTo(Date currentPeriodTo) {
        this.currentPeriodTo = currentPeriodTo;
    }

    public Date getPriorPeriodFrom() {
        return priorPeriodFrom;
    }

    public void setPriorPeriodFrom(Date priorPeriodFrom) {
        this.priorPeriodFrom = priorPeriodFrom;
    }

    public Date getPriorPeriodTo() {
        return priorPeriodTo;
    }

    public void setPriorPeriodTo(Date priorPeriodTo) {
        this.priorPeriodTo = priorPeriodTo;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public String getLastChangeUser() {
        return lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    /**
     * EqualsBuilder compares the ii values with Long.equals, and two null ii values compare as
     * equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountingInfoDocument)) return false;
        AccountingInfoDocument castOther = (AccountingInfoDocument) other;
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    /**
     * Hashes ii alone, in step with equals, so ii must not change while the record is in a hashed
     * collection.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
