/*
 * Pairs a composite AccountMonthPK with one status string, and treats two reports as the same
 * whenever their keys are equal, whatever their status.
 */
package bb.access.po;

import bb.common.AccountMonthPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent bank reconciliation state of one bank account, company unit and month.
 */
public class BankReconciliationReport extends PO implements Serializable {

    /**
     * The only field equals and hashCode use, so it must stay fixed while the report sits in a
     * hashed collection.
     */
    private AccountMonthPK pk;
    private String status = "";

    public BankReconciliationReport() {
    }

    public AccountMonthPK getPk() {
        return pk;
    }

    public void setPk(AccountMonthPK pk) {
        this.pk = pk;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Status takes no part in the comparison; null and other types give false.
     */
    public boolean equals(Object other) {
        if (!(other instanceof BankReconciliationReport)) return false;
        BankReconciliationReport castOther = (BankReconciliationReport) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
