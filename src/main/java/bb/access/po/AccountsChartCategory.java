/*
 * Holds one stored report category as a mutable bean: a name, a report type, a predefine flag, a
 * sequence number and a description, keyed by a Long id. Nothing here checks or derives values,
 * and equality and hashing rest on the id alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent report category (balance sheet, profit and loss, EBITDA or tax detail) that accounts
 * are grouped in.
 */
public class AccountsChartCategory extends PO implements Serializable {

    /**
     * Null until assigned, and EqualsBuilder treats two nulls as equal, so any two categories
     * without an id compare equal; adding two such new categories to a HashSet leaves a set of
     * size one.
     */
    private Long id;
    private String categoryName = "";
    private String reportType = "";
    private boolean predefine;
    /**
     * Primitive, so it reads 0 until set; this class itself never sorts or compares by it.
     */
    private int sequence;
    private String description = "";

    public AccountsChartCategory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public boolean isPredefine() {
        return predefine;
    }

    public void setPredefine(boolean predefine) {
        this.predefine = predefine;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares ids only, so two categories with the same id but different names or report types
     * are equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsChartCategory)) return false;
        AccountsChartCategory castOther = (AccountsChartCategory) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    /**
     * Built from the id alone to match equals; changing the id while the category sits in a
     * hash-based collection leaves it filed under its old hash code.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
