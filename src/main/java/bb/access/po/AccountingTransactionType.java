/*
 * Holds one transaction type with its description and a manual flag. Equality and hashing use the
 * transactionType string alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent general ledger transaction type and its description; manual ones may be used in
 * journal entries.
 */
public class AccountingTransactionType extends PO implements Serializable {

    /**
     * Starts as an empty string, so a type created without a code equals any other uncoded one.
     * Changing the code while the type is in a hashed set hides it from lookup.
     */
    private String transactionType = "";
    private String description = "";
    /**
     * A primitive boolean, so a new type is non-manual until setManual(true) is called.
     */
    private boolean manual;

    public AccountingTransactionType() {
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public boolean equals(Object other) {
        if (!(other instanceof AccountingTransactionType)) return false;
        AccountingTransactionType castOther = (AccountingTransactionType) other;
        return new EqualsBuilder()
            .append(this.getTransactionType(), castOther.getTransactionType())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getTransactionType())
            .toHashCode();
    }
}
