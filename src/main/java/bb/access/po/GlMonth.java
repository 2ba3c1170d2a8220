/*
 * Holds one accounting period row: a monthYear key, start and end dates, an fy value and a status.
 * Identity rests on monthYear alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent accounting period (general ledger month) of a fiscal year.
 */
public class GlMonth extends PO implements Serializable {

    private String monthYear = "";
    /**
     * endMonth, fy, startMonth and status have no initialiser and start as null, unlike monthYear,
     * which starts empty. Code reading a freshly built GlMonth must allow for these nulls.
     */
    private Date endMonth;
    private String fy;
    /**
     * The class keeps no ordering between startMonth and endMonth; the setters accept any pair of
     * dates.
     */
    private Date startMonth;
    private String status;

    public GlMonth() {
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public Date getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(Date endMonth) {
        this.endMonth = endMonth;
    }

    public String getFy() {
        return fy;
    }

    public void setFy(String fy) {
        this.fy = fy;
    }

    public Date getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(Date startMonth) {
        this.startMonth = startMonth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Equality rests on monthYear only, so two periods with the same monthYear but different dates
     * or status are equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof GlMonth)) return false;
        GlMonth castOther = (GlMonth) other;
        return new EqualsBuilder()
            .append(this.getMonthYear(), castOther.getMonthYear())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getMonthYear())
            .toHashCode();
    }
}
