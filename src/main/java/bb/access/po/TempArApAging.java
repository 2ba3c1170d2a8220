/*
 * Holds one scratch aging row: the invoice or payable number with its purchase order and vendor
 * invoice, the document and pay dates, the customer, the currency and exchange value, and the
 * total, paid and due amounts. Unlike the other scratch rows, no field has a default, so every
 * String, Date and BigDecimal is null until set and readers must handle null. Equality and hashing
 * rest on the Long key ii alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Scratch aging row of one open invoice or payable, built per user and report call (user,
 * mothedParm).
 */
public class TempArApAging extends PO implements Serializable {

    private Long ii;
    /**
     * No default, so a new row has a null user and mothedParm until the caller sets them.
     */
    private String user;
    private String mothedParm;
    private Date lastChangeDate;
    private String arApNumber;
    private String poNumber;
    /**
     * Both dates are java.util.Date values held by reference; the setters store the caller's
     * object as given.
     */
    private Date arApDate;
    private Date payDate;
    private String customerId;
    private String customerName;
    private String currency;
    /**
     * Null until set, not zero as in TempAccountDebitCredit, so arithmetic on it needs a null
     * check.
     */
    private BigDecimal exchange;
    /**
     * The three amounts all start as null. The class does not compute due from total and paid, so
     * a caller reading due gets whatever was stored.
     */
    private BigDecimal arApTotal;
    private BigDecimal paid;
    private BigDecimal due;
    /**
     * A free string with no default and no fixed set of values here.
     */
    private String status;
    private String vendorInvoice;
    private String companyUnitId;

    public TempArApAging() {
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

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public String getArApNumber() {
        return arApNumber;
    }

    public void setArApNumber(String arApNumber) {
        this.arApNumber = arApNumber;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public Date getArApDate() {
        return arApDate;
    }

    public void setArApDate(Date arApDate) {
        this.arApDate = arApDate;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public BigDecimal getArApTotal() {
        return arApTotal;
    }

    public void setArApTotal(BigDecimal arApTotal) {
        this.arApTotal = arApTotal;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public BigDecimal getDue() {
        return due;
    }

    public void setDue(BigDecimal due) {
        this.due = due;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVendorInvoice() {
        return vendorInvoice;
    }

    public void setVendorInvoice(String vendorInvoice) {
        this.vendorInvoice = vendorInvoice;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public boolean equals(Object other) {
        if (!(other instanceof TempArApAging)) return false;
        TempArApAging castOther = (TempArApAging) other;
        // Only ii is compared; two rows never given a key are equal, since EqualsBuilder treats
        // null against null as equal.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    public int hashCode() {
        // Hash of the key alone, e.g. ii 100 gives 17 * 37 + 100 = 729.
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
