/*
 * Holds a general ledger settings row with a locked transaction date and a valid transaction date,
 * both starting as null. equals and hashCode read only id.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent general ledger settings (one row): the locked and the valid transaction dates.
 */
public class GeneralLedgerSettings extends PO implements Serializable {

    private String id = "";
    /**
     * Both Date fields are stored by reference in the setters and returned by reference in the
     * getters. Mutating a returned Date therefore changes this object's state.
     */
    private Date lockedTransactionDate;
    private Date validTransactionDate;

    public GeneralLedgerSettings() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getLockedTransactionDate() {
        return lockedTransactionDate;
    }

    public void setLockedTransactionDate(Date lockedTransactionDate) {
        this.lockedTransactionDate = lockedTransactionDate;
    }

    public Date getValidTransactionDate() {
        return validTransactionDate;
    }

    public void setValidTransactionDate(Date validTransactionDate) {
        this.validTransactionDate = validTransactionDate;
    }

    /**
     * Two settings objects with the same id are equal whatever their dates hold.
     */
    public boolean equals(Object other) {
        if (!(other instanceof GeneralLedgerSettings)) return false;
        GeneralLedgerSettings castOther = (GeneralLedgerSettings) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
