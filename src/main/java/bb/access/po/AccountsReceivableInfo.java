/*
 * Holds a smaller set of invoice header values, numbers, parties, totals and dates, without the
 * item and boilerplate sets of the full invoice bean. Like that bean it only stores and returns
 * values: setters keep their arguments unchanged and getters hand back the same references.
 * Identity is the invoice number alone, so a collection of these holds at most one entry per
 * number.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only list view of the invoice table: the header columns the AR lists and totals read.
 */
public class AccountsReceivableInfo extends PO implements Serializable {

    /**
     * Sole identity field; it starts empty, so two unfilled instances compare equal.
     */
    private String invoiceNumber = "";
    private String billTo = "";
    private String customerId = "";
    private String salesOrderNumber = "";
    private String shipTo = "";
    private String shipperNumber = "";
    /**
     * Amounts start at zero so summing across a list of these does not meet null unless a setter
     * stored one.
     */
    private BigDecimal grandTotal = BigDecimal.ZERO;
    private BigDecimal margin = BigDecimal.ZERO;
    private String status = "";
    /**
     * Date fields have no initializer and stay null until set.
     */
    private Date paydate;
    private Date invoicedDate;
    private String reldoc = "";
    private String creditAccount = "";
    private String companyUnitId = "";
    private String changeOrder = "";
    private String customerPoNumber = "";
    private String invoiceComments = "";
    private String salesman = "";
    private String invoicedBy = "";
    private Date adate;
    private BigDecimal amountDue = BigDecimal.ZERO;
    private BigDecimal arOpen = BigDecimal.ZERO;
    private BigDecimal arShip = BigDecimal.ZERO;
    private String currency = "";
    private Date dateInvoiced;
    /**
     * Starts at zero here, unlike the full invoice bean where it starts at one, so an instance
     * whose rate is never set reports zero.
     */
    private BigDecimal exchange = BigDecimal.ZERO;
    private BigDecimal freightTotal = BigDecimal.ZERO;
    private BigDecimal paid = BigDecimal.ZERO;
    private String shippedBy = "";
    private BigDecimal subDiscountTotal = BigDecimal.ZERO;
    private BigDecimal subNetTotal = BigDecimal.ZERO;
    private BigDecimal subUnitTotal = BigDecimal.ZERO;
    private BigDecimal taxTotal = BigDecimal.ZERO;
    private String tracking = "";
    /**
     * No initializer, so it is null until setCustomerAddressInfo is called.
     */
    private CustomerVendorAddressInfo customerAddressInfo;

    public AccountsReceivableInfo() {
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Changing the number while this object is held in a hash-based collection leaves it in the
     * wrong bucket; remove it first and add it back after.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getBillTo() {
        return billTo;
    }

    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getShipperNumber() {
        return shipperNumber;
    }

    public void setShipperNumber(String shipperNumber) {
        this.shipperNumber = shipperNumber;
    }

    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getPaydate() {
        return paydate;
    }

    public void setPaydate(Date paydate) {
        this.paydate = paydate;
    }

    public Date getInvoicedDate() {
        return invoicedDate;
    }

    public void setInvoicedDate(Date invoicedDate) {
        this.invoicedDate = invoicedDate;
    }

    public String getReldoc() {
        return reldoc;
    }

    public void setReldoc(String reldoc) {
        this.reldoc = reldoc;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public String getChangeOrder() {
        return changeOrder;
    }

    public void setChangeOrder(String changeOrder) {
        this.changeOrder = changeOrder;
    }

    public String getCustomerPoNumber() {
        return customerPoNumber;
    }

    public void setCustomerPoNumber(String customerPoNumber) {
        this.customerPoNumber = customerPoNumber;
    }

    public String getInvoiceComments() {
        return invoiceComments;
    }

    public void setInvoiceComments(String invoiceComments) {
        this.invoiceComments = invoiceComments;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getInvoicedBy() {
        return invoicedBy;
    }

    public void setInvoicedBy(String invoicedBy) {
        this.invoicedBy = invoicedBy;
    }

    public Date getAdate() {
        return adate;
    }

    public void setAdate(Date adate) {
        this.adate = adate;
    }

    public BigDecimal getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(BigDecimal amountDue) {
        this.amountDue = amountDue;
    }

    public BigDecimal getArOpen() {
        return arOpen;
    }

    public void setArOpen(BigDecimal arOpen) {
        this.arOpen = arOpen;
    }

    public BigDecimal getArShip() {
        return arShip;
    }

    public void setArShip(BigDecimal arShip) {
        this.arShip = arShip;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Date getDateInvoiced() {
        return dateInvoiced;
    }

    public void setDateInvoiced(Date dateInvoiced) {
        this.dateInvoiced = dateInvoiced;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    /**
     * Stores the rate as given; no check keeps it positive or non-null.
     */
    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public BigDecimal getFreightTotal() {
        return freightTotal;
    }

    public void setFreightTotal(BigDecimal freightTotal) {
        this.freightTotal = freightTotal;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public String getShippedBy() {
        return shippedBy;
    }

    public void setShippedBy(String shippedBy) {
        this.shippedBy = shippedBy;
    }

    public BigDecimal getSubDiscountTotal() {
        return subDiscountTotal;
    }

    public void setSubDiscountTotal(BigDecimal subDiscountTotal) {
        this.subDiscountTotal = subDiscountTotal;
    }

    public BigDecimal getSubNetTotal() {
        return subNetTotal;
    }

    public void setSubNetTotal(BigDecimal subNetTotal) {
        this.subNetTotal = subNetTotal;
    }

    public BigDecimal getSubUnitTotal() {
        return subUnitTotal;
    }

    public void setSubUnitTotal(BigDecimal subUnitTotal) {
        this.subUnitTotal = subUnitTotal;
    }

    public BigDecimal getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(BigDecimal taxTotal) {
        this.taxTotal = taxTotal;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    /**
     * Returns the stored reference itself, or null if never set.
     */
    public CustomerVendorAddressInfo getCustomerAddressInfo() {
        return customerAddressInfo;
    }

    public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
        this.customerAddressInfo = customerAddressInfo;
    }

    /**
     * Compares invoice numbers only, through EqualsBuilder, which treats two nulls as equal.
     * Because the type check requires this class, an instance of the full invoice bean with the
     * same number is never equal to one of these.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsReceivableInfo)) return false;
        AccountsReceivableInfo castOther = (AccountsReceivableInfo) other;
        return new EqualsBuilder()
            .append(this.getInvoiceNumber(), castOther.getInvoiceNumber())
            .isEquals();
    }

    /**
     * Uses the invoice number alone, matching equals; with HashCodeBuilder's defaults a null
     * number hashes to 17 × 37 = 629.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getInvoiceNumber())
            .toHashCode();
    }
}
