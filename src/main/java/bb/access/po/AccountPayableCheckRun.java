/*
 * Holds one check run as mutable fields with pass-through getters and setters: its number, the
 * items chosen for it, and the accounts and company units it uses. Identity is the checkRunNumber
 * string alone, used by both equals and hashCode. The items set is held by reference, so callers
 * read and change it directly.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent check run: the payables chosen to be paid together, the bank and payable accounts and
 * the run date.
 */
public class AccountPayableCheckRun extends PO implements Serializable {

    /**
     * Starts as an empty string, so two runs created without a number are equal, and a set of such
     * runs keeps only one of them.
     */
    private String checkRunNumber = "";
    /**
     * Starts as an empty HashSet, so getCheckRunItems never returns null unless null is passed to
     * the setter. The getter hands out the live set, so adding to it changes this run's items.
     * Items hash by their pk, so set the pk before adding an item.
     */
    private Set<AccountPayableCheckRunItem> checkRunItems = new HashSet();
    private String companyUnitOfGaAp = "";
    private String companyUnitOfGaChecking = "";
    private String gaAp = "";
    private String gaChecking = "";
    private String status = "";
    private Date transactionDate;
    private String lastChangeUser = "";
    private Date lastChangeDate;

    public AccountPayableCheckRun() {
    }

    public String getCheckRunNumber() {
        return checkRunNumber;
    }

    public void setCheckRunNumber(String checkRunNumber) {
        this.checkRunNumber = checkRunNumber;
    }

    public Set<AccountPayableCheckRunItem> getCheckRunItems() {
        return checkRunItems;
    }

    /**
     * Replaces the set reference instead of copying its entries, so later changes to the passed
     * set show up in this run.
     */
    public void setCheckRunItems(Set<AccountPayableCheckRunItem> checkRunItems) {
        this.checkRunItems = checkRunItems;
    }

    public String getCompanyUnitOfGaAp() {
        return companyUnitOfGaAp;
    }

    public void setCompanyUnitOfGaAp(String companyUnitOfGaAp) {
        this.companyUnitOfGaAp = companyUnitOfGaAp;
    }

    public String getCompanyUnitOfGaChecking() {
        return companyUnitOfGaChecking;
    }

    public void setCompanyUnitOfGaChecking(String companyUnitOfGaChecking) {
        this.companyUnitOfGaChecking = companyUnitOfGaChecking;
    }

    public String getGaAp() {
        return gaAp;
    }

    public void setGaAp(String gaAp) {
        this.gaAp = gaAp;
    }

    public String getGaChecking() {
        return gaChecking;
    }

    public void setGaChecking(String gaChecking) {
        this.gaChecking = gaChecking;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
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
        if (!(other instanceof AccountPayableCheckRun)) return false;
        AccountPayableCheckRun castOther = (AccountPayableCheckRun) other;
        return new EqualsBuilder()
            .append(this.getCheckRunNumber(), castOther.getCheckRunNumber())
            .isEquals();
    }

    /**
     * Hashes the run number, so changing checkRunNumber while the run is in a hashed collection
     * hides it from lookup.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getCheckRunNumber())
            .toHashCode();
    }
}
