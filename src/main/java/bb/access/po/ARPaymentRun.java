/*
 * Holds one payment run and the set of its lines, with identity given by paymentRunNumber alone.
 * Account fields come in pairs, each with its company unit: gaChecking with
 * companyUnitOfGaChecking, and gaAr with companyUnitOfGaAr. Strings start empty and dates start
 * null.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent AR payment run: the invoices (or prepayments) paid together, the bank account and the
 * run date.
 */
public class ARPaymentRun extends PO implements Serializable {

    private String paymentRunNumber = "";
    private String companyUnitOfGaChecking = "";
    private String gaChecking = "";
    /**
     * Starts as an empty HashSet, so the getter returns null only if null is set. The set relies
     * on ARPaymentRunItem's equals and hashCode, which use its pk. An item's pk should therefore
     * be in place before the item is added, and should not change while the item is in the set.
     */
    private Set<ARPaymentRunItem> paymentRunItems = new HashSet();
    private Date transactionDate;
    private String wireFeeAccount = "";
    private String gaAr = "";
    private String companyUnitOfGaAr = "";
    private String status = "";
    private String lastChangeUser = "";
    private Date lastChangeDate;

    public ARPaymentRun() {
    }

    public String getPaymentRunNumber() {
        return paymentRunNumber;
    }

    public void setPaymentRunNumber(String paymentRunNumber) {
        this.paymentRunNumber = paymentRunNumber;
    }

    public String getCompanyUnitOfGaChecking() {
        return companyUnitOfGaChecking;
    }

    public void setCompanyUnitOfGaChecking(String companyUnitOfGaChecking) {
        this.companyUnitOfGaChecking = companyUnitOfGaChecking;
    }

    public String getGaChecking() {
        return gaChecking;
    }

    public void setGaChecking(String gaChecking) {
        this.gaChecking = gaChecking;
    }

    public Set<ARPaymentRunItem> getPaymentRunItems() {
        return paymentRunItems;
    }

    public void setPaymentRunItems(Set<ARPaymentRunItem> paymentRunItems) {
        this.paymentRunItems = paymentRunItems;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getWireFeeAccount() {
        return wireFeeAccount;
    }

    public void setWireFeeAccount(String wireFeeAccount) {
        this.wireFeeAccount = wireFeeAccount;
    }

    public String getGaAr() {
        return gaAr;
    }

    public void setGaAr(String gaAr) {
        this.gaAr = gaAr;
    }

    public String getCompanyUnitOfGaAr() {
        return companyUnitOfGaAr;
    }

    public void setCompanyUnitOfGaAr(String companyUnitOfGaAr) {
        this.companyUnitOfGaAr = companyUnitOfGaAr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastChangeUser() {
        return lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public boolean equals(Object other) {
        // Compares only paymentRunNumber; lines, dates and status play no part, so two objects for
        // one run stay equal however their other fields differ. hashCode uses the same field, so
        // the two agree in hash sets and maps.
        if (!(other instanceof ARPaymentRun)) return false;
        ARPaymentRun castOther = (ARPaymentRun) other;
        return new EqualsBuilder()
            .append(this.getPaymentRunNumber(), castOther.getPaymentRunNumber())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPaymentRunNumber())
            .toHashCode();
    }
}
