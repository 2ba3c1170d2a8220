/*
 * Holds one item of an AR payment run as a serializable value object: its key, approval and AR
 * statuses, customer and order references, amounts with currency and exchange rate, dates and
 * audit fields. The no-argument constructor gives every field except the key and the customer
 * address info a non-null default, so a fresh item can be read before any setter runs. Identity
 * rests on the key alone. equals, hashCode and toString each look only at pk, so two items with
 * the same key compare equal whatever their amounts or statuses.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ARPaymentRunItemVO extends VO implements Serializable{
    /**
     * Composite key, left null by the constructor, so equals and hashCode see null until setPk
     * runs. Changing it while the item sits in a hash-based set or map leaves the item filed under
     * its old hash.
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
    private BigDecimal paid;
    private String currency;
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
     * Unlike the other reference fields, this one gets no default in the constructor and stays
     * null until setCustomerAddressInfo is called.
     */
    private CustomerVendorAddressInfoVO customerAddressInfo;
    private int version;
    
    public ARPaymentRunItemVO() {
        // New items start as NOT APPROVED. Every other text field starts as an empty string rather
        // than null, so string getters return a usable value on a fresh item.
        status = "NOT APPROVED";
        arStatus = "";
        lastChangeUser = "";
        // Each of the three dates comes from a separate call to BB2TimeFactory.getBB2Time() at
        // construction, not from one shared value.
        lastChangeDate = BB2TimeFactory.getBB2Time();
        paymentNumber = "";
        memo = "";
        soNumber = "";
        sn = "";
        customerId = "";
        paid = BigDecimal.ZERO;
        currency = "";
        // The rate starts at 1 while the amounts start at zero. Multiplying an amount by 1 leaves
        // it unchanged (250.00 × 1 = 250.00), where a zero default would turn every product into
        // 0.
        exchange = new BigDecimal(1);
        language = "";
        poNumber = "";
        arTotal = BigDecimal.ZERO;
        paidToDate = BigDecimal.ZERO;
        dateInvoiced = BB2TimeFactory.getBB2Time();
        payDate = BB2TimeFactory.getBB2Time();
        due = BigDecimal.ZERO; 
        transactionNo = "";
        // Version starts at 1 rather than 0.
        version = 1;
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

    public BigDecimal getPaid() {
        return paid;
    }

    /**
     * Stores the reference as given, with no null or scale check; BigDecimal is immutable, so
     * sharing the instance cannot change this item's value later.
     */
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

    public int getVersion() {
        return version;
    }

    public String getArStatus() {
        return arStatus;
    }

    public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
        return customerAddressInfo;
    }

    public BigDecimal getPaidToDate() {
        return paidToDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    /**
     * Accepts any int with no range check, so a caller can set it below the constructor's starting
     * value of 1.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setArStatus(String arStatus) {
        this.arStatus = arStatus;
    }

    public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
        this.customerAddressInfo = customerAddressInfo;
    }

    public void setPaidToDate(BigDecimal paidToDate) {
        this.paidToDate = paidToDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    /**
     * Reports only pk, so two items that differ in every other field print the same.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("pk", getPk())
            .toString();
    }

    /**
     * Accepts any ARPaymentRunItemVO, subclasses included, and compares only pk through
     * EqualsBuilder. Two items whose pk are both null compare equal, and a null argument fails the
     * instanceof test and returns false.
     */
    public boolean equals(Object other) {
        if ( !(other instanceof ARPaymentRunItemVO) ) return false;
        ARPaymentRunItemVO castOther = (ARPaymentRunItemVO) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Hashes only pk, which keeps it consistent with equals: items that are equal always share a
     * hash, and a null pk adds a fixed value.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getPk())
            .toHashCode();
    }
    
    

}
