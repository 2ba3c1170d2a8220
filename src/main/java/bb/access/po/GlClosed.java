/*
 * Holds one closing balance row keyed by an AccountMonthPK, with an account type and a
 * debit-or-credit flag. It also carries a group of BigDecimal balance and amount figures, mostly
 * split into debit and credit sides, with period, begin-of-period and cumulative variants. Every
 * figure starts at BigDecimal.ZERO, so a row built by either constructor can be added to without
 * null checks. Identity rests on pk alone.
 */
package bb.access.po;

import bb.common.AccountMonthPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent closing balance of one account, company unit and month.
 */
public class GlClosed extends PO implements Serializable {

    /**
     * Composite key and the only input to equals and hashCode. It stays null after the no-argument
     * constructor until setPk runs.
     */
    private AccountMonthPK pk;
    private String accountType = "";
    /**
     * Held as free text. This class checks it against no fixed set of values and applies no sign
     * to amount based on it.
     */
    private String debitOrCredit = "";
    /**
     * Stored exactly as given. The class never derives it from the debit and credit figures, so
     * whoever fills the row must keep amount consistent with debitAmount and creditAmount.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private BigDecimal originalAmount = BigDecimal.ZERO;
    private BigDecimal beginPeriodBalance = BigDecimal.ZERO;
    /**
     * The begin-of-period balance is held both as a single figure and split into debit and credit
     * parts, and the class keeps no relation between them. For example, beginPeriodBalance 100
     * with a debit part of 150 and a credit part of 50 is stored exactly as set.
     */
    private BigDecimal debitBeginPeriodBalance = BigDecimal.ZERO;
    private BigDecimal creditBeginPeriodBalance = BigDecimal.ZERO;
    private BigDecimal debitPeriodBalance = BigDecimal.ZERO;
    private BigDecimal creditPeriodBalance = BigDecimal.ZERO;
    private BigDecimal debitAmount = BigDecimal.ZERO;
    private BigDecimal creditAmount = BigDecimal.ZERO;
    private BigDecimal debitAllAmount = BigDecimal.ZERO;
    private BigDecimal creditAllAmount = BigDecimal.ZERO;
    private BigDecimal plActualAmount = BigDecimal.ZERO;
    private BigDecimal plActualAllAmount = BigDecimal.ZERO;

    public GlClosed() {
    }

    /**
     * Sets only the four given fields; all other figures keep their ZERO initialisers, because
     * field initialisers run before this body. Passing a null amount replaces the zero default
     * with null.
     */
    public GlClosed(AccountMonthPK pk, String accountType, String debitOrCredit, BigDecimal amount) {
        this.pk = pk;
        this.accountType = accountType;
        this.debitOrCredit = debitOrCredit;
        this.amount = amount;
    }

    public AccountMonthPK getPk() {
        return pk;
    }

    public void setPk(AccountMonthPK pk) {
        this.pk = pk;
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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(BigDecimal originalAmount) {
        this.originalAmount = originalAmount;
    }

    public BigDecimal getBeginPeriodBalance() {
        return beginPeriodBalance;
    }

    public void setBeginPeriodBalance(BigDecimal beginPeriodBalance) {
        this.beginPeriodBalance = beginPeriodBalance;
    }

    public BigDecimal getDebitBeginPeriodBalance() {
        return debitBeginPeriodBalance;
    }

    public void setDebitBeginPeriodBalance(BigDecimal debitBeginPeriodBalance) {
        this.debitBeginPeriodBalance = debitBeginPeriodBalance;
    }

    public BigDecimal getCreditBeginPeriodBalance() {
        return creditBeginPeriodBalance;
    }

    public void setCreditBeginPeriodBalance(BigDecimal creditBeginPeriodBalance) {
        this.creditBeginPeriodBalance = creditBeginPeriodBalance;
    }

    public BigDecimal getDebitPeriodBalance() {
        return debitPeriodBalance;
    }

    public void setDebitPeriodBalance(BigDecimal debitPeriodBalance) {
        this.debitPeriodBalance = debitPeriodBalance;
    }

    public BigDecimal getCreditPeriodBalance() {
        return creditPeriodBalance;
    }

    public void setCreditPeriodBalance(BigDecimal creditPeriodBalance) {
        this.creditPeriodBalance = creditPeriodBalance;
    }

    public BigDecimal getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(BigDecimal debitAmount) {
        this.debitAmount = debitAmount;
    }

    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

    public BigDecimal getDebitAllAmount() {
        return debitAllAmount;
    }

    public void setDebitAllAmount(BigDecimal debitAllAmount) {
        this.debitAllAmount = debitAllAmount;
    }

    public BigDecimal getCreditAllAmount() {
        return creditAllAmount;
    }

    public void setCreditAllAmount(BigDecimal creditAllAmount) {
        this.creditAllAmount = creditAllAmount;
    }

    public BigDecimal getPlActualAmount() {
        return plActualAmount;
    }

    public void setPlActualAmount(BigDecimal plActualAmount) {
        this.plActualAmount = plActualAmount;
    }

    public BigDecimal getPlActualAllAmount() {
        return plActualAllAmount;
    }

    public void setPlActualAllAmount(BigDecimal plActualAllAmount) {
        this.plActualAllAmount = plActualAllAmount;
    }

    /**
     * Rows with equal pk are equal even when every balance differs, so a set of GlClosed holds at
     * most one row per key.
     */
    public boolean equals(Object other) {
        if (!(other instanceof GlClosed)) return false;
        GlClosed castOther = (GlClosed) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * The hash comes from pk only, which is consistent with equals. Changing pk after the row is
     * added to a HashSet leaves it under the old hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
