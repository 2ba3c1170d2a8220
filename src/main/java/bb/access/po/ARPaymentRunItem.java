/*
 * Holds one invoice line of a payment run with its amounts, currency and exchange, customer, order
 * numbers and status fields. Identity and hashing rest on pk alone. Unlike the run and credit
 * classes, every object field here starts null and version starts at zero, so amounts and strings
 * must be checked before use.
 */
package bb.access.po;

import bb.common.ARPaymentRunItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent invoice (or prepayment) of an AR payment run and the payment received for it.
 */
public class ARPaymentRunItem extends PO implements Serializable {

    /**
     * The only field used in equals and hashCode. EqualsBuilder treats two nulls as equal, so two
     * items whose pk is still null are equal, and a HashSet keeps just one of them.
     */
    private ARPaymentRunItemPK pk;
    private String status;
    private String arStatus;
    private String lastChangeUser;
    private Date lastChangeDate;
    private String paymentNumber;
    private String memo;
    private String soNumber;
    private String sn;
    private String customerId;
    /**
     * paid, arTotal, paidToDate and due are kept as given. This class works out none of them from
     * the others, and each may be null.
     */
    private BigDecimal paid;
    private String currency;
    /**
     * exchange travels with currency; nothing here applies it to the amounts.
     */
    private BigDecimal exchange;
    private String language;
    private String poNumber;
    private BigDecimal arTotal;
    private BigDecimal paidToDate;
    private Date dateInvoiced;
    private Date payDate;
    private BigDecimal due;
    private String transactionNo;
    /**
     * Set to null explicitly, which is the same as the default; it takes no part in identity.
     */
    private CustomerVendorAddressInfo customerAddressInfo = null;
    /**
     * A primitive int, so it reads zero before anything is set, never null.
     */
    private int version;

    public ARPaymentRunItem() {
    }

    public ARPaymentRunItemPK getPk() {
        return pk;
    }

    public void setPk(ARPaymentRunItemPK pk) {
        this.pk = pk;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArStatus() {
        return arStatus;
    }

    public void setArStatus(String arStatus) {
        this.arStatus = arStatus;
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

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getSoNumber() {
        return soNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public BigDecimal getArTotal() {
        return arTotal;
    }

    public void setArTotal(BigDecimal arTotal) {
        this.arTotal = arTotal;
    }

    public BigDecimal getPaidToDate() {
        return paidToDate;
    }

    public void setPaidToDate(BigDecimal paidToDate) {
        this.paidToDate = paidToDate;
    }

    public Date getDateInvoiced() {
        return dateInvoiced;
    }

    public void setDateInvoiced(Date dateInvoiced) {
        this.dateInvoiced = dateInvoiced;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public BigDecimal getDue() {
        return due;
    }

    public void setDue(BigDecimal due) {
        this.due = due;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public CustomerVendorAddressInfo getCustomerAddressInfo() {
        return customerAddressInfo;
    }

    public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
        this.customerAddressInfo = customerAddressInfo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean equals(Object other) {
        // instanceof rejects both null and other types before the cast, so the cast cannot fail.
        if (!(other instanceof ARPaymentRunItem)) return false;
        ARPaymentRunItem castOther = (ARPaymentRunItem) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Hashes the same pk that equals compares, so equal items hash alike; a null pk also hashes
     * consistently.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
