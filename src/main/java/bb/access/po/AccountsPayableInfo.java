/*
 * Holds a subset of the accounts payable header columns as a separate mutable bean, with the same
 * field names and defaults as the full header but no items, address, employee or property map.
 * Values are only stored and returned, never derived or checked. Equality and hashing use apNumber
 * alone, as the full header's do, yet an instance of this class never equals an AccountsPayable,
 * because neither type is an instance of the other.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only list view of the accounts payable table: the header columns the AP lists and totals
 * read.
 */
public class AccountsPayableInfo extends PO implements Serializable {

    /**
     * Sole identity field, empty by default, so unnumbered instances compare equal: a List keeps
     * each such row, but a HashSet keeps only one.
     */
    private String apNumber = "";
    /**
     * Dates here have no default and stay null until set.
     */
    private Date apDate;
    /**
     * Amounts start at BigDecimal.ZERO, so summing a column over many rows needs no null check
     * unless null was stored through a setter.
     */
    private BigDecimal apDiscount = BigDecimal.ZERO;
    private BigDecimal apFreight = BigDecimal.ZERO;
    private BigDecimal apNet = BigDecimal.ZERO;
    private BigDecimal apOpen = BigDecimal.ZERO;
    private BigDecimal apPaidRcv = BigDecimal.ZERO;
    private BigDecimal apRecieved = BigDecimal.ZERO;
    private BigDecimal apSub = BigDecimal.ZERO;
    private BigDecimal apTax = BigDecimal.ZERO;
    private BigDecimal apTotal = BigDecimal.ZERO;
    private String buyer = "";
    private String companyUnitId = "";
    private String currency = "";
    private String debitAccount = "";
    private BigDecimal due = BigDecimal.ZERO;
    private BigDecimal exchange = BigDecimal.ZERO;
    private BigDecimal paid = BigDecimal.ZERO;
    private Date payDate;
    private String poNumber = "";
    private String status = "";
    private String tracking = "";
    private String vendorId = "";
    private String vendorInvoice = "";

    /**
     * Leaves the defaults in place: empty strings, zero amounts and null dates.
     */
    public AccountsPayableInfo() {
    }

    public String getApNumber() {
        return apNumber;
    }

    public void setApNumber(String apNumber) {
        this.apNumber = apNumber;
    }

    public Date getApDate() {
        return apDate;
    }

    public void setApDate(Date apDate) {
        this.apDate = apDate;
    }

    public BigDecimal getApDiscount() {
        return apDiscount;
    }

    public void setApDiscount(BigDecimal apDiscount) {
        this.apDiscount = apDiscount;
    }

    public BigDecimal getApFreight() {
        return apFreight;
    }

    public void setApFreight(BigDecimal apFreight) {
        this.apFreight = apFreight;
    }

    public BigDecimal getApNet() {
        return apNet;
    }

    public void setApNet(BigDecimal apNet) {
        this.apNet = apNet;
    }

    public BigDecimal getApOpen() {
        return apOpen;
    }

    public void setApOpen(BigDecimal apOpen) {
        this.apOpen = apOpen;
    }

    public BigDecimal getApPaidRcv() {
        return apPaidRcv;
    }

    public void setApPaidRcv(BigDecimal apPaidRcv) {
        this.apPaidRcv = apPaidRcv;
    }

    public BigDecimal getApRecieved() {
        return apRecieved;
    }

    public void setApRecieved(BigDecimal apRecieved) {
        this.apRecieved = apRecieved;
    }

    public BigDecimal getApSub() {
        return apSub;
    }

    public void setApSub(BigDecimal apSub) {
        this.apSub = apSub;
    }

    public BigDecimal getApTax() {
        return apTax;
    }

    public void setApTax(BigDecimal apTax) {
        this.apTax = apTax;
    }

    public BigDecimal getApTotal() {
        return apTotal;
    }

    /**
     * Stores the value as given; no total is derived here from net, tax, freight or discount.
     */
    public void setApTotal(BigDecimal apTotal) {
        this.apTotal = apTotal;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public BigDecimal getDue() {
        return due;
    }

    /**
     * Kept independent of paid and apTotal; this class holds no relation between them.
     */
    public void setDue(BigDecimal due) {
        this.due = due;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorInvoice() {
        return vendorInvoice;
    }

    public void setVendorInvoice(String vendorInvoice) {
        this.vendorInvoice = vendorInvoice;
    }

    /**
     * Compares only apNumber; any other instance type, including the full AccountsPayable header
     * with the same number, is unequal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsPayableInfo)) return false;
        AccountsPayableInfo castOther = (AccountsPayableInfo) other;
        return new EqualsBuilder()
            .append(this.getApNumber(), castOther.getApNumber())
            .isEquals();
    }

    /**
     * Built from apNumber alone to match equals, so changing apNumber while the object is in a
     * hash-based collection leaves it under its old hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getApNumber())
            .toHashCode();
    }
}
