/*
 * Holds one expense claim: the employee, date, expense type, amount with its currency, status and
 * description, plus who changed it last and when. ledgerAccountType holds the same kind of value
 * that keys ExpenseAccount, which is how an expense's type can be matched to its ledger account.
 * expenseNumber is the only value equals and hashCode use. Since it starts as an empty string
 * rather than null, every new unnumbered expense equals every other one, so a hash-based set holds
 * only one of them until numbers are assigned.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent expense claim: who, when, the expense type and the amount.
 */
public class Expense extends PO implements Serializable {

    /**
     * Identity key; starts as "", not null.
     */
    private String expenseNumber = "";
    private String employeeId = "";
    /**
     * expenseDate and lastChangeDate start null, while the text fields start empty.
     */
    private Date expenseDate;
    private String ledgerAccountType = "";
    /**
     * Starts at BigDecimal.ZERO so sums over fresh expenses need no null check; nothing here ties
     * the amount's scale to the currency.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * Currency of amount as free text; amounts in different currencies are not converted here.
     */
    private String currency = "";
    /**
     * Starts empty; this class defines no status values.
     */
    private String status = "";
    private String description = "";
    private String lastChangeUser = "";
    private Date lastChangeDate;

    public Expense() {
    }

    public String getExpenseNumber() {
        return expenseNumber;
    }

    public void setExpenseNumber(String expenseNumber) {
        this.expenseNumber = expenseNumber;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public Date getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(Date expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getLedgerAccountType() {
        return ledgerAccountType;
    }

    public void setLedgerAccountType(String ledgerAccountType) {
        this.ledgerAccountType = ledgerAccountType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
        if (!(other instanceof Expense)) return false;
        Expense castOther = (Expense) other;
        // Compares expenseNumber only; the instanceof test returns false for null and accepts
        // subclasses.
        return new EqualsBuilder()
            .append(this.getExpenseNumber(), castOther.getExpenseNumber())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getExpenseNumber())
            .toHashCode();
    }
}
