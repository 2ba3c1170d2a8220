/*
 * Holds one received payment as mutable fields whose getters and setters store values as given.
 * Equality and hashing use ii only. Two payments with the same number, customer and amount but
 * different ii values are different objects, and two with equal ii are the same. The payment run
 * and the invoice are referenced only by number strings, and nothing here loads or checks them.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent customer payment received (cash, check or wire) and the payment run it was made in.
 */
public class AccountReceivablePayment extends PO implements Serializable {

    /**
     * Starts null, so unsaved payments all equal one another, and a HashSet of new payments keeps
     * only the first.
     */
    private Long ii;
    private String paymentNumber = "";
    private String paymentRunNumber = "";
    private String customerId = "";
    /**
     * A single string, so one payment record names at most one invoice.
     */
    private String invoiceNumber = "";
    /**
     * amount starts at ZERO and exchange at ONE, and the class stores both without computing
     * anything. An amount of 250 with an exchange of 1 is simply kept as 250 and 1.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private String currency = "";
    private BigDecimal exchange = BigDecimal.ONE;
    /**
     * Unlike the strings, the Date fields start null, so code that reads datePaid or
     * lastChangeDate must handle null.
     */
    private Date datePaid;
    private String accountNumber = "";
    private String companyUnitId = "";
    private String memo = "";
    /**
     * A free string with no check against allowed values. An empty string is its default.
     */
    private String status = "";
    private String lastChangeUser = "";
    private Date lastChangeDate;

    public AccountReceivablePayment() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getPaymentRunNumber() {
        return paymentRunNumber;
    }

    public void setPaymentRunNumber(String paymentRunNumber) {
        this.paymentRunNumber = paymentRunNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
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

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public Date getDatePaid() {
        return datePaid;
    }

    public void setDatePaid(Date datePaid) {
        this.datePaid = datePaid;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    /**
     * EqualsBuilder compares the ii values with Long.equals, so equal values in distinct boxes
     * match, and two null ii values also match.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountReceivablePayment)) return false;
        AccountReceivablePayment castOther = (AccountReceivablePayment) other;
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    /**
     * Hashes ii alone to agree with equals. Changing ii after insertion into a hashed collection
     * breaks lookup.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
