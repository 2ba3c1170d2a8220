/*
 * Stores one usage period of an asset as a mutable bean whose identity is the composite
 * AssetUsagePK. Department, assignee, status, location, start and end dates, and comments are
 * plain data that equality ignores.
 */
package bb.access.po;

import bb.common.AssetUsagePK;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent period in which an asset was used by a department or person.
 */
public class AssetUsage extends PO implements Serializable {

    /**
     * equals and hashCode read only this key, so it must be in place before the usage is hashed
     * and must not be swapped while it is.
     */
    private AssetUsagePK pk;
    private String departmentID = "";
    private String assignTo = "";
    private String usingStatus = "";
    private String location = "";
    /**
     * Both dates are null until set, and no ordering between them is enforced; a null endDate is
     * stored as is.
     */
    private Date startDate;
    private Date endDate;
    private String comments = "";

    public AssetUsage() {
    }

    public AssetUsagePK getPk() {
        return pk;
    }

    public void setPk(AssetUsagePK pk) {
        this.pk = pk;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public String getUsingStatus() {
        return usingStatus;
    }

    public void setUsingStatus(String usingStatus) {
        this.usingStatus = usingStatus;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Rejects null and other types, then compares keys only. Two usages whose keys are both null
     * are equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AssetUsage)) return false;
        AssetUsage castOther = (AssetUsage) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Key-only hash, consistent with equals.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
