/*
 * Maps one expense type, held in ledgerAccountType, to the ledger account number its expenses are
 * booked to, with a description. ledgerAccountType is the only value equals and hashCode use, so
 * each expense type should have one mapping in a hash-based set.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent expense type and the ledger account its expenses are booked to.
 */
public class ExpenseAccount extends PO implements Serializable {

    /**
     * Identity key; starts as "", so all new unset mappings compare equal.
     */
    private String ledgerAccountType = "";
    /**
     * Plain text; nothing here checks that this account exists.
     */
    private String accountNumber = "";
    private String description = "";

    public ExpenseAccount() {
    }

    public String getLedgerAccountType() {
        return ledgerAccountType;
    }

    public void setLedgerAccountType(String ledgerAccountType) {
        this.ledgerAccountType = ledgerAccountType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean equals(Object other) {
        if (!(other instanceof ExpenseAccount)) return false;
        ExpenseAccount castOther = (ExpenseAccount) other;
        // Compares ledgerAccountType only, ignoring the account number.
        return new EqualsBuilder()
            .append(this.getLedgerAccountType(), castOther.getLedgerAccountType())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getLedgerAccountType())
            .toHashCode();
    }
}
