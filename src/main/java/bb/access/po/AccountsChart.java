/*
 * Holds one account of the chart behind plain getters and setters: its type, debit or credit side,
 * place in the hierarchy, category ids and translated descriptions. Identity is accountNumber
 * alone in equals and hashCode. The hierarchy is kept only as the upLevelAccount string, not as an
 * object link, so nothing here checks that the parent exists or prevents cycles.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent account of the chart of accounts; its translated descriptions are in
 * multiLanuageDescription.
 */
public class AccountsChart extends PO implements Serializable {

    /**
     * Starts as an empty string, so two accounts created without a number are equal, and a HashSet
     * of them keeps only one. Changing the number after hashing hides the account from lookup.
     */
    private String accountNumber = "";
    private String accountType = "";
    /**
     * A free string with no check on its value.
     */
    private String debitOrCredit = "";
    private String description = "";
    /**
     * Starts as an empty HashSet held by reference. The getter returns the live set and the setter
     * replaces it without copying. The description field and this set are separate, so updating
     * one leaves the other unchanged.
     */
    private Set<MultiLanguageAccountsChart> multiLanuageDescription = new HashSet();
    /**
     * upLevelAccount and level are separate strings, so setting a parent does not change the
     * level.
     */
    private String upLevelAccount = "";
    private String level = "";
    /**
     * A byte, so it starts at 0 and holds only -128 to 127. A cast such as (byte) 200 stores -56.
     */
    private byte items;
    private String accountSubType = "";
    private String type = "";
    private String auditForeignCurrency = "";
    private String companyUnitId = "";
    /**
     * Starts true, so a new account is active until setActive(false) is called.
     */
    private boolean active = true;
    /**
     * The three category ids are Long values that start null, meaning unset. Unboxing one to long
     * without a null check throws NullPointerException.
     */
    private Long categoryId;
    private Long ebitdaCategoryId;
    private Long taxCategoryId;
    private String lastChangeUser = "";
    private Date lastChangeDate;

    public AccountsChart() {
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

    public Set<MultiLanguageAccountsChart> getMultiLanuageDescription() {
        return multiLanuageDescription;
    }

    public void setMultiLanuageDescription(Set<MultiLanguageAccountsChart> multiLanuageDescription) {
        this.multiLanuageDescription = multiLanuageDescription;
    }

    public String getUpLevelAccount() {
        return upLevelAccount;
    }

    public void setUpLevelAccount(String upLevelAccount) {
        this.upLevelAccount = upLevelAccount;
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

    public String getAccountSubType() {
        return accountSubType;
    }

    public void setAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuditForeignCurrency() {
        return auditForeignCurrency;
    }

    public void setAuditForeignCurrency(String auditForeignCurrency) {
        this.auditForeignCurrency = auditForeignCurrency;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getEbitdaCategoryId() {
        return ebitdaCategoryId;
    }

    public void setEbitdaCategoryId(Long ebitdaCategoryId) {
        this.ebitdaCategoryId = ebitdaCategoryId;
    }

    public Long getTaxCategoryId() {
        return taxCategoryId;
    }

    public void setTaxCategoryId(Long taxCategoryId) {
        this.taxCategoryId = taxCategoryId;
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

    /**
     * Compares accountNumber strings by value, returning false for null and for other types. A
     * subclass with the same number counts as equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsChart)) return false;
        AccountsChart castOther = (AccountsChart) other;
        return new EqualsBuilder()
            .append(this.getAccountNumber(), castOther.getAccountNumber())
            .isEquals();
    }

    /**
     * Hashes accountNumber alone so it agrees with equals.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getAccountNumber())
            .toHashCode();
    }
}
