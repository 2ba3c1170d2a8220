/*
 * Holds one scratch balance row: the account with its type, debit or credit side, level and
 * up-level account number, the period credit and debit, and the year credit and debit, together
 * with the month and company unit they belong to. Values pass in and out through accessors with no
 * checks or arithmetic. Equality and hashing read only the Long key ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Scratch row of one account balance for a user, month and company unit, read by the balance sheet
 * reports.
 */
public class TempAccountsBalance extends PO implements Serializable {

    private Long ii;
    private String user = "";
    /**
     * Kept as a string, empty by default; the class does not parse or check its format.
     */
    private String monthYear = "";
    private String companyUnitId = "";
    private String accountNumber = "";
    private String accountType = "";
    /**
     * A free string; nothing here limits it to particular values.
     */
    private String debitOrCredit = "";
    private String description = "";
    private String level = "";
    /**
     * A Java byte, so it holds -128 to 127 and starts at 0; a caller casting a larger count wraps
     * around, e.g. 200 becomes -56.
     */
    private byte items;
    private String upLevelAccountNumber = "";
    /**
     * Period and year amounts are separate fields that all start at zero; the class never derives
     * one from the other.
     */
    private BigDecimal credit = BigDecimal.ZERO;
    private BigDecimal debit = BigDecimal.ZERO;
    private BigDecimal yearCredit = BigDecimal.ZERO;
    private BigDecimal yearDebit = BigDecimal.ZERO;
    /**
     * No default, unlike the strings and amounts; stays null until set.
     */
    private Date lastChangeDate;

    public TempAccountsBalance() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getDebitOrCredit() {
        return debitOrCredit;
    }

    public void setDebitOrCredit(String debitOrCredit) {
        this.debitOrCredit = debitOrCredit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public byte getItems() {
        return items;
    }

    public void setItems(byte items) {
        this.items = items;
    }

    public String getUpLevelAccountNumber() {
        return upLevelAccountNumber;
    }

    public void setUpLevelAccountNumber(String upLevelAccountNumber) {
        this.upLevelAccountNumber = upLevelAccountNumber;
    }

    public BigDecimal getCredit() {
        return credit;
    }

    public void setCredit(BigDecimal credit) {
        this.credit = credit;
    }

    public BigDecimal getDebit() {
        return debit;
    }

    public void setDebit(BigDecimal debit) {
        this.debit = debit;
    }

    public BigDecimal getYearCredit() {
        return yearCredit;
    }

    public void setYearCredit(BigDecimal yearCredit) {
        this.yearCredit = yearCredit;
    }

    public BigDecimal getYearDebit() {
        return yearDebit;
    }

    public void setYearDebit(BigDecimal yearDebit) {
        this.yearDebit = yearDebit;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public boolean equals(Object other) {
        if (!(other instanceof TempAccountsBalance)) return false;
        TempAccountsBalance castOther = (TempAccountsBalance) other;
        // Only ii is compared, and two rows with null keys compare equal because EqualsBuilder
        // treats null against null as equal.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    public int hashCode() {
        // Hash of the key alone: a null key gives 17 * 37 = 629, and ii 3 gives 632.
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
