/*
 * Holds one rule naming a general ledger category (glCat) and type (glType), who approves matching
 * transactions and a description. This class stores the values only; how a transaction is matched
 * against them is not defined here. ii is the only value equals and hashCode use.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent rule that approves general ledger transactions of one category or type automatically.
 */
public class GLAutoApprove extends PO implements Serializable {

    /**
     * Identity key; rules whose ii is still null all compare equal.
     */
    private Long ii;
    /**
     * Starts null, like description and glCat.
     */
    private String approvedBy;
    private String description;
    private String glCat;
    /**
     * Starts as "" while glCat starts null, so an unset type and an unset category read
     * differently.
     */
    private String glType = "";

    public GLAutoApprove() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGlCat() {
        return glCat;
    }

    public void setGlCat(String glCat) {
        this.glCat = glCat;
    }

    public String getGlType() {
        return glType;
    }

    public void setGlType(String glType) {
        this.glType = glType;
    }

    public boolean equals(Object other) {
        if (!(other instanceof GLAutoApprove)) return false;
        GLAutoApprove castOther = (GLAutoApprove) other;
        // Compares ii only, so two rules with the same category and type but different ii are
        // distinct.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
