/*
 * Describes one fiscal year by its key fy, start and end dates and status, and owns the set of
 * GlMonth periods that make it up. useAccountPeriod is stored as a plain flag; this class does not
 * check that the periods lie between startDate and endDate. fy is the only value equals and
 * hashCode use.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent fiscal year; its accounting periods are in acctPeriod.
 */
public class FiscalYearSettings extends PO implements Serializable {

    /**
     * Identity key; starts as "", so new years with no fy set compare equal.
     */
    private String fy = "";
    /**
     * The getter returns this live set and the setter replaces the reference.
     */
    private Set<GlMonth> acctPeriod = new HashSet();
    /**
     * startDate and endDate start null, so a new year has no date range until both are set.
     */
    private Date endDate;
    private Date startDate;
    /**
     * Starts null, unlike fy, so readers must handle a missing status.
     */
    private String status;
    /**
     * Primitive boolean, so it defaults to false.
     */
    private boolean useAccountPeriod;

    public FiscalYearSettings() {
    }

    public String getFy() {
        return fy;
    }

    public void setFy(String fy) {
        this.fy = fy;
    }

    public Set<GlMonth> getAcctPeriod() {
        return acctPeriod;
    }

    public void setAcctPeriod(Set<GlMonth> acctPeriod) {
        this.acctPeriod = acctPeriod;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isUseAccountPeriod() {
        return useAccountPeriod;
    }

    public void setUseAccountPeriod(boolean useAccountPeriod) {
        this.useAccountPeriod = useAccountPeriod;
    }

    public boolean equals(Object other) {
        if (!(other instanceof FiscalYearSettings)) return false;
        FiscalYearSettings castOther = (FiscalYearSettings) other;
        // Compares fy only, so the same year loaded twice is one object in a set.
        return new EqualsBuilder()
            .append(this.getFy(), castOther.getFy())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getFy())
            .toHashCode();
    }
}
