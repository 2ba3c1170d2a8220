/*
 * Holds one scratch debit or credit line: the transaction, address and account it belongs to,
 * credit and debit next to originalCredit and originalDebit, the exchange value and currency, the
 * company unit and a change date. Rows are plain data moved through accessors. Equality and
 * hashing use only the generated Long key, so rows copied from the same source line stay distinct
 * once each has its own key.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Scratch row of one debit or credit line, copied per user and report call (user, mothedParm) for
 * the ledger reports.
 */
public class TempAccountDebitCredit extends PO implements Serializable {

    /**
     * Null until the row gets a key; until then every unsaved row equals every other, because
     * EqualsBuilder treats two nulls as equal.
     */
    private Long ii;
    /**
     * user and mothedParm default to empty strings, not null; the class itself never checks that
     * they were set.
     */
    private String user = "";
    private String mothedParm = "";
    private String transactionNumber = "";
    private String addressId = "";
    private String accountNumber = "";
    private String description = "";
    /**
     * All five amounts start at BigDecimal.ZERO. The class does no arithmetic between them, so any
     * relation between credit, originalCredit and exchange is kept by the code that fills the row.
     */
    private BigDecimal credit = BigDecimal.ZERO;
    private BigDecimal debit = BigDecimal.ZERO;
    private BigDecimal originalCredit = BigDecimal.ZERO;
    private BigDecimal originalDebit = BigDecimal.ZERO;
    private BigDecimal exchange = BigDecimal.ZERO;
    private String currency = "";
    private String companyUnitId = "";
    /**
     * No default; stays null until the caller sets it.
     */
    private Date lastChangeDate;

    public TempAccountDebitCredit() {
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

    public String getMothedParm() {
        return mothedParm;
    }

    public void setMothedParm(String mothedParm) {
        this.mothedParm = mothedParm;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public BigDecimal getOriginalCredit() {
        return originalCredit;
    }

    public void setOriginalCredit(BigDecimal originalCredit) {
        this.originalCredit = originalCredit;
    }

    public BigDecimal getOriginalDebit() {
        return originalDebit;
    }

    public void setOriginalDebit(BigDecimal originalDebit) {
        this.originalDebit = originalDebit;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public boolean equals(Object other) {
        if (!(other instanceof TempAccountDebitCredit)) return false;
        TempAccountDebitCredit castOther = (TempAccountDebitCredit) other;
        // Only ii is compared: a row with ii 12 equals another row with ii 12 whatever its
        // amounts.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    public int hashCode() {
        // Hash of the key alone, e.g. ii 12 gives 17 * 37 + 12 = 641. A row that gets its key
        // later changes its hash, so it should be keyed before it goes into a hash set.
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
