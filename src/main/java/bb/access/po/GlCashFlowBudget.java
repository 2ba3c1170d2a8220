/*
 * Holds one cash flow budget row: an amount for a company unit, account number and monthYear, plus
 * who changed it last and when. Identity rests on the Long field ii alone, not on unit, account
 * and month. Two rows for the same unit, account and month are therefore distinct when their ii
 * values differ. String fields start empty and amount starts at zero, while ii and lastChangeDate
 * start as null.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent cash flow budget of one account, company unit and month.
 */
public class GlCashFlowBudget extends PO implements Serializable {

    /**
     * The only input to equals and hashCode. It is null until assigned, and two budgets that both
     * hold null compare equal.
     */
    private Long ii;
    private String companyUnitId = "";
    private String accountNumber = "";
    private String monthYear = "";
    /**
     * Starts at BigDecimal.ZERO rather than null, so amounts of fresh objects can be summed
     * without a null check. setAmount accepts null, which would replace that zero.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * lastChangeUser and lastChangeDate are plain fields. Nothing in this class updates them when
     * the other setters run, so the caller must set them.
     */
    private String lastChangeUser = "";
    private Date lastChangeDate;

    public GlCashFlowBudget() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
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

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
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
        if (!(other instanceof GlCashFlowBudget)) return false;
        GlCashFlowBudget castOther = (GlCashFlowBudget) other;
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
