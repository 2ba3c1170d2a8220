/*
 * Holds the header of one vendor prepayment tied to a purchase order. It covers currency and
 * exchange rate, the order total, prepaid, due, posted and applied amounts, vendor, requester,
 * status, date, company unit and audit stamps. It also holds address details in a
 * CustomerVendorAddressInfo and a set of ApPrepayItem lines. Objects are identified by
 * apPrepayNumber alone, so two instances with the same number count as one in sets and maps,
 * whatever their amounts. No arithmetic happens here: every amount is stored exactly as a setter
 * hands it over.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent prepayment to a vendor (APP) of a purchase order; its items are in apPrepayItem.
 */
public class ApPrepay extends PO implements Serializable {

    private String apPrepayNumber = "";
    private String currency = "";
    /**
     * The rate starts at one and every amount at zero, so a fresh object never returns a null
     * BigDecimal until a setter stores null.
     */
    private BigDecimal exchange = BigDecimal.ONE;
    private BigDecimal poTotal = BigDecimal.ZERO;
    private BigDecimal apPrepay = BigDecimal.ZERO;
    private BigDecimal apPrepayDue = BigDecimal.ZERO;
    private BigDecimal apPrepayGl = BigDecimal.ZERO;
    private BigDecimal apPrepayApply = BigDecimal.ZERO;
    private String vendorId = "";
    private String purchaseOrderNumber = "";
    private String requester = "";
    private String status = "";
    private Date appDate;
    private String companyUnitId = "";
    private String comments = "";
    private String lastChangeUser = "";
    private Date lastChangeDate;
    /**
     * Held by reference: the setter keeps the caller's instance and the getter hands that same
     * object back without copying it.
     */
    private CustomerVendorAddressInfo customerAddressInfo;
    /**
     * Starts as an empty HashSet, so callers can add lines without first setting a collection.
     * Which lines the set keeps apart is decided by ApPrepayItem's equals and hashCode, which rest
     * on its key, so a second line with an equal key is not added.
     */
    private Set<ApPrepayItem> apPrepayItem = new HashSet();

    public ApPrepay() {
    }

    public String getApPrepayNumber() {
        return apPrepayNumber;
    }

    public void setApPrepayNumber(String apPrepayNumber) {
        this.apPrepayNumber = apPrepayNumber;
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

    public BigDecimal getPoTotal() {
        return poTotal;
    }

    public void setPoTotal(BigDecimal poTotal) {
        this.poTotal = poTotal;
    }

    public BigDecimal getApPrepay() {
        return apPrepay;
    }

    public void setApPrepay(BigDecimal apPrepay) {
        this.apPrepay = apPrepay;
    }

    public BigDecimal getApPrepayDue() {
        return apPrepayDue;
    }

    public void setApPrepayDue(BigDecimal apPrepayDue) {
        this.apPrepayDue = apPrepayDue;
    }

    public BigDecimal getApPrepayGl() {
        return apPrepayGl;
    }

    public void setApPrepayGl(BigDecimal apPrepayGl) {
        this.apPrepayGl = apPrepayGl;
    }

    public BigDecimal getApPrepayApply() {
        return apPrepayApply;
    }

    public void setApPrepayApply(BigDecimal apPrepayApply) {
        this.apPrepayApply = apPrepayApply;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getRequester() {
        return requester;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getAppDate() {
        return appDate;
    }

    public void setAppDate(Date appDate) {
        this.appDate = appDate;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

    public CustomerVendorAddressInfo getCustomerAddressInfo() {
        return customerAddressInfo;
    }

    public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
        this.customerAddressInfo = customerAddressInfo;
    }

    public Set<ApPrepayItem> getApPrepayItem() {
        // Returns the live set itself, so adding or removing through it changes this prepayment's
        // lines directly.
        return apPrepayItem;
    }

    public void setApPrepayItem(Set<ApPrepayItem> apPrepayItem) {
        // Stores the caller's set object in place of the default, so later changes made through
        // either reference are seen by both.
        this.apPrepayItem = apPrepayItem;
    }

    public boolean equals(Object other) {
        // instanceof rejects null and unrelated types; subclasses of ApPrepay pass and are
        // compared by number too.
        if (!(other instanceof ApPrepay)) return false;
        ApPrepay castOther = (ApPrepay) other;
        return new EqualsBuilder()
            .append(this.getApPrepayNumber(), castOther.getApPrepayNumber())
            .isEquals();
    }

    public int hashCode() {
        // The hash uses the same single field as equals, so equal numbers always share a hash.
        // Changing the number of an object already held in a hash set leaves it under its old
        // hash, where lookups no longer find it.
        return new HashCodeBuilder()
            .append(this.getApPrepayNumber())
            .toHashCode();
    }
}
