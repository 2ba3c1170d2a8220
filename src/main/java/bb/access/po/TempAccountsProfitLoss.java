/*
 * Holds one scratch profit and loss row for a user and company unit: the account with its
 * accountType, type and gtt codes, its level and up-level account, the current credit and debit,
 * the prior credit and debit, and a budget. Unlike TempAccountsBalance it carries no month field.
 * Accessors do no checks, and equality and hashing rest on the Long key ii alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Scratch row of one account for a user and company unit, read by the profit and loss reports.
 */
public class TempAccountsProfitLoss extends PO implements Serializable {

    private Long ii;
    private String user = "";
    private String companyUnitId = "";
    private String accountNumber = "";
    private String accountType = "";
    /**
     * type and gtt are free strings, empty by default; nothing here restricts their values.
     */
    private String type = "";
    private String gtt = "";
    private String description = "";
    private String level = "";
    /**
     * A byte, so the stored count is limited to -128 through 127 and starts at 0.
     */
    private byte items;
    /**
     * Another account number kept as a string, empty by default; no link to another row is
     * resolved here.
     */
    private String upLevelAccountNumber = "";
    private BigDecimal credit = BigDecimal.ZERO;
    private BigDecimal debit = BigDecimal.ZERO;
    /**
     * Prior amounts sit beside the current ones and start at zero; the class never computes a
     * difference between them.
     */
    private BigDecimal priorCredit = BigDecimal.ZERO;
    private BigDecimal priorDebit = BigDecimal.ZERO;
    /**
     * Budget also starts at zero and is independent of the credit and debit fields.
     */
    private BigDecimal budget = BigDecimal.ZERO;
    /**
     * No default; stays null until the caller sets it.
     */
    private Date lastChangeDate;

    public TempAccountsProfitLoss() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGtt() {
        return gtt;
    }

    public void setGtt(String gtt) {
        this.gtt = gtt;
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

    public BigDecimal getPriorCredit() {
        return priorCredit;
    }

    public void setPriorCredit(BigDecimal priorCredit) {
        this.priorCredit = priorCredit;
    }

    public BigDecimal getPriorDebit() {
        return priorDebit;
    }

    public void setPriorDebit(BigDecimal priorDebit) {
        this.priorDebit = priorDebit;
    }

    public BigDecimal getBudget() {
        return budget;
    }

    public void setBudget(BigDecimal budget) {
        this.budget = budget;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public boolean equals(Object other) {
        if (!(other instanceof TempAccountsProfitLoss)) return false;
        TempAccountsProfitLoss castOther = (TempAccountsProfitLoss) other;
        // Equality ignores every field except ii, e.g. two rows with ii 9 are equal even for
        // different accounts, and two rows without keys are equal to each other.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    public int hashCode() {
        // Hash of the key alone, so it agrees with equals: ii 9 gives 17 * 37 + 9 = 638.
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
