/*
 * Carries the full header of an invoice as a mutable bean: strings, amounts, dates, three address
 * objects, a raw byte signature and two child sets. Nothing here calculates or checks a value;
 * every setter stores its argument as given and every getter hands back the same reference. The
 * invoice number is the only thing equals and hashCode look at, which ties the object's identity
 * in hash-based sets and maps to that single string. Items and boilerplates are held in sets that
 * callers reach and change directly through the getters.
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
 * Persistent accounts receivable invoice (AR) header; its items are in accountsReceivableItems.
 * Identity is the invoice number alone.
 */
public class AccountsReceivable extends PO implements Serializable {

    /**
     * Sole identity field. It starts empty, so two newly built invoices compare equal until one is
     * given a number.
     */
    private String invoiceNumber = "";
    /**
     * Raw HashSet assigned to a typed field, so the element type is not checked at construction;
     * items in it hash by their own pk, so adding two items with equal keys keeps only the first.
     */
    private Set<AccountsReceivableItem> accountsReceivableItems = new HashSet();
    /**
     * Amount fields start at BigDecimal.ZERO so arithmetic on a freshly built invoice does not
     * meet null; a setter can still store null and undo that.
     */
    private BigDecimal amountDue = BigDecimal.ZERO;
    private String billTo = "";
    /**
     * The three address objects start null, unlike the string fields, so callers must check before
     * reading through them.
     */
    private CustomerVendorAddressInfo billToAddressInfo = null;
    /**
     * Untyped set; nothing in this class constrains what it holds.
     */
    private Set boilerplates = new HashSet();
    private String bp = "";
    private String carrier = "";
    private String carrierAcct = "";
    private String changeOrder = "";
    private String coComments = "";
    private String companyUnitId = "";
    private String contact = "";
    private String creditAccount = "";
    private String currency = "";
    private CustomerVendorAddressInfo customerAddressInfo = null;
    private String customerId = "";
    private String customerPoNumber = "";
    /**
     * Date fields have no initializer and stay null until set.
     */
    private Date dateInvoiced;
    /**
     * Starts at one, so multiplying an amount by it on an invoice whose rate was never set leaves
     * the amount unchanged: 250.00 × 1 = 250.00.
     */
    private BigDecimal exchange = BigDecimal.ONE;
    private BigDecimal freightTotal = BigDecimal.ZERO;
    /**
     * Stored as given; nothing in this class adds subtotals, tax and freight to produce it, so
     * whoever sets the parts must also set this total.
     */
    private BigDecimal grandTotal = BigDecimal.ZERO;
    private String incoterm = "";
    private String incotermPlacePort = "";
    private String invoiceComments = "";
    private String invoiceNotes = "";
    private String invoicedBy = "";
    private Date invoicedDate;
    private String language = "";
    /**
     * Margin and margin percent are stored independently; changing one does not recompute the
     * other.
     */
    private BigDecimal margin = BigDecimal.ZERO;
    private BigDecimal marginPercent = BigDecimal.ZERO;
    private BigDecimal paid = BigDecimal.ZERO;
    private Date paydate;
    private Date productSaleDate;
    private String reldoc = "";
    private String requestor = "";
    private String salesCodeId = "";
    private String salesOrderNumber = "";
    private String salesman = "";
    private String shipTo = "";
    private CustomerVendorAddressInfo shipToAddressInfo = null;
    private String shipVia = "";
    private String shippedBy = "";
    private String shipperNumber = "";
    /**
     * Null until set; the getter and setter pass the same array reference, so changing the array's
     * bytes outside changes the stored signature.
     */
    private byte[] signature;
    private String status = "";
    private BigDecimal subNetTotal = BigDecimal.ZERO;
    private BigDecimal taxTotal = BigDecimal.ZERO;
    private String terms = "";
    private String tracking = "";
    private String bb2FeedBackNumber = "";
    private String billAndHold = "";
    private Date datePaid;
    private Date adate;
    private BigDecimal arPaidInvoice = BigDecimal.ZERO;
    private String batchNumber = "";
    private String lastChangeUser = "";
    private Date lastChangeDate;
    private BigDecimal marginByStdCost = BigDecimal.ZERO;
    private String origin = "";
    private BigDecimal paymentVariance = BigDecimal.ZERO;
    private BigDecimal subDiscountTotal = BigDecimal.ZERO;
    private BigDecimal subUnitTotal = BigDecimal.ZERO;
    private BigDecimal totalCost = BigDecimal.ZERO;
    private BigDecimal totalStdCost = BigDecimal.ZERO;
    private BigDecimal arGl1Recorded = BigDecimal.ZERO;
    private BigDecimal arGl2Paid = BigDecimal.ZERO;
    private String arNetSet = "";
    private BigDecimal arOpen = BigDecimal.ZERO;
    private BigDecimal arPaidGl = BigDecimal.ZERO;
    private BigDecimal arShip = BigDecimal.ZERO;
    private String arTaxSet = "";
    private String checkNo = "";
    private String paymentVarianceGL = "";
    private Date shipped;
    private Date dateShipped;
    private String freightBill = "";
    private String freightWho = "";
    private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
    private String pfInvoiceNumber = "";
    private String remitId = "";

    public AccountsReceivable() {
    }

    /**
     * Returns the identity value that equals and hashCode use.
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Changing the number while this invoice is in a HashSet or HashMap key leaves it in the wrong
     * bucket, so lookups and removals no longer find it; remove it, change the number, then add it
     * back.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * Returns the live set, not a copy: adding or removing here changes this invoice's items
     * directly.
     */
    public Set<AccountsReceivableItem> getAccountsReceivableItems() {
        return accountsReceivableItems;
    }

    /**
     * Replaces the reference without copying; passing null makes the getter return null instead of
     * an empty set.
     */
    public void setAccountsReceivableItems(Set<AccountsReceivableItem> accountsReceivableItems) {
        this.accountsReceivableItems = accountsReceivableItems;
    }

    public BigDecimal getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(BigDecimal amountDue) {
        this.amountDue = amountDue;
    }

    public String getBillTo() {
        return billTo;
    }

    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    public CustomerVendorAddressInfo getBillToAddressInfo() {
        return billToAddressInfo;
    }

    public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
        this.billToAddressInfo = billToAddressInfo;
    }

    /**
     * Returns the live untyped set; changes made through it change this invoice.
     */
    public Set getBoilerplates() {
        return boilerplates;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setBoilerplates(Set boilerplates) {
        this.boilerplates = boilerplates;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrierAcct() {
        return carrierAcct;
    }

    public void setCarrierAcct(String carrierAcct) {
        this.carrierAcct = carrierAcct;
    }

    public String getChangeOrder() {
        return changeOrder;
    }

    public void setChangeOrder(String changeOrder) {
        this.changeOrder = changeOrder;
    }

    public String getCoComments() {
        return coComments;
    }

    public void setCoComments(String coComments) {
        this.coComments = coComments;
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public CustomerVendorAddressInfo getCustomerAddressInfo() {
        return customerAddressInfo;
    }

    public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
        this.customerAddressInfo = customerAddressInfo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerPoNumber() {
        return customerPoNumber;
    }

    public void setCustomerPoNumber(String customerPoNumber) {
        this.customerPoNumber = customerPoNumber;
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

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public BigDecimal getFreightTotal() {
        return freightTotal;
    }

    public void setFreightTotal(BigDecimal freightTotal) {
        this.freightTotal = freightTotal;
    }

    public BigDecimal getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getIncoterm() {
        return incoterm;
    }

    public void setIncoterm(String incoterm) {
        this.incoterm = incoterm;
    }

    public String getIncotermPlacePort() {
        return incotermPlacePort;
    }

    public void setIncotermPlacePort(String incotermPlacePort) {
        this.incotermPlacePort = incotermPlacePort;
    }

    public String getInvoiceComments() {
        return invoiceComments;
    }

    public void setInvoiceComments(String invoiceComments) {
        this.invoiceComments = invoiceComments;
    }

    public String getInvoiceNotes() {
        return invoiceNotes;
    }

    public void setInvoiceNotes(String invoiceNotes) {
        this.invoiceNotes = invoiceNotes;
    }

    public String getInvoicedBy() {
        return invoicedBy;
    }

    public void setInvoicedBy(String invoicedBy) {
        this.invoicedBy = invoicedBy;
    }

    public Date getInvoicedDate() {
        return invoicedDate;
    }

    public void setInvoicedDate(Date invoicedDate) {
        this.invoicedDate = invoicedDate;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    public BigDecimal getMarginPercent() {
        return marginPercent;
    }

    public void setMarginPercent(BigDecimal marginPercent) {
        this.marginPercent = marginPercent;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public Date getPaydate() {
        return paydate;
    }

    public void setPaydate(Date paydate) {
        this.paydate = paydate;
    }

    public Date getProductSaleDate() {
        return productSaleDate;
    }

    public void setProductSaleDate(Date productSaleDate) {
        this.productSaleDate = productSaleDate;
    }

    public String getReldoc() {
        return reldoc;
    }

    public void setReldoc(String reldoc) {
        this.reldoc = reldoc;
    }

    public String getRequestor() {
        return requestor;
    }

    public void setRequestor(String requestor) {
        this.requestor = requestor;
    }

    public String getSalesCodeId() {
        return salesCodeId;
    }

    public void setSalesCodeId(String salesCodeId) {
        this.salesCodeId = salesCodeId;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public CustomerVendorAddressInfo getShipToAddressInfo() {
        return shipToAddressInfo;
    }

    public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
        this.shipToAddressInfo = shipToAddressInfo;
    }

    public String getShipVia() {
        return shipVia;
    }

    public void setShipVia(String shipVia) {
        this.shipVia = shipVia;
    }

    public String getShippedBy() {
        return shippedBy;
    }

    public void setShippedBy(String shippedBy) {
        this.shippedBy = shippedBy;
    }

    public String getShipperNumber() {
        return shipperNumber;
    }

    public void setShipperNumber(String shipperNumber) {
        this.shipperNumber = shipperNumber;
    }

    /**
     * Returns the stored array itself, or null if none was set.
     */
    public byte[] getSignature() {
        return signature;
    }

    /**
     * Keeps the caller's array; later writes into that array show through here.
     */
    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stored as given; no relation to the item amounts or to the discount and unit subtotals is
     * enforced here.
     */
    public BigDecimal getSubNetTotal() {
        return subNetTotal;
    }

    public void setSubNetTotal(BigDecimal subNetTotal) {
        this.subNetTotal = subNetTotal;
    }

    public BigDecimal getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(BigDecimal taxTotal) {
        this.taxTotal = taxTotal;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getBb2FeedBackNumber() {
        return bb2FeedBackNumber;
    }

    public void setBb2FeedBackNumber(String bb2FeedBackNumber) {
        this.bb2FeedBackNumber = bb2FeedBackNumber;
    }

    public String getBillAndHold() {
        return billAndHold;
    }

    public void setBillAndHold(String billAndHold) {
        this.billAndHold = billAndHold;
    }

    public Date getDatePaid() {
        return datePaid;
    }

    public void setDatePaid(Date datePaid) {
        this.datePaid = datePaid;
    }

    public Date getAdate() {
        return adate;
    }

    public void setAdate(Date adate) {
        this.adate = adate;
    }

    public BigDecimal getArPaidInvoice() {
        return arPaidInvoice;
    }

    public void setArPaidInvoice(BigDecimal arPaidInvoice) {
        this.arPaidInvoice = arPaidInvoice;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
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

    public BigDecimal getMarginByStdCost() {
        return marginByStdCost;
    }

    public void setMarginByStdCost(BigDecimal marginByStdCost) {
        this.marginByStdCost = marginByStdCost;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public BigDecimal getPaymentVariance() {
        return paymentVariance;
    }

    public void setPaymentVariance(BigDecimal paymentVariance) {
        this.paymentVariance = paymentVariance;
    }

    public BigDecimal getSubDiscountTotal() {
        return subDiscountTotal;
    }

    public void setSubDiscountTotal(BigDecimal subDiscountTotal) {
        this.subDiscountTotal = subDiscountTotal;
    }

    public BigDecimal getSubUnitTotal() {
        return subUnitTotal;
    }

    public void setSubUnitTotal(BigDecimal subUnitTotal) {
        this.subUnitTotal = subUnitTotal;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public BigDecimal getTotalStdCost() {
        return totalStdCost;
    }

    public void setTotalStdCost(BigDecimal totalStdCost) {
        this.totalStdCost = totalStdCost;
    }

    /**
     * These GL amount fields are plain stored values with no link to the paid and open amounts or
     * to one another inside this class.
     */
    public BigDecimal getArGl1Recorded() {
        return arGl1Recorded;
    }

    public void setArGl1Recorded(BigDecimal arGl1Recorded) {
        this.arGl1Recorded = arGl1Recorded;
    }

    public BigDecimal getArGl2Paid() {
        return arGl2Paid;
    }

    public void setArGl2Paid(BigDecimal arGl2Paid) {
        this.arGl2Paid = arGl2Paid;
    }

    public String getArNetSet() {
        return arNetSet;
    }

    public void setArNetSet(String arNetSet) {
        this.arNetSet = arNetSet;
    }

    public BigDecimal getArOpen() {
        return arOpen;
    }

    public void setArOpen(BigDecimal arOpen) {
        this.arOpen = arOpen;
    }

    public BigDecimal getArPaidGl() {
        return arPaidGl;
    }

    public void setArPaidGl(BigDecimal arPaidGl) {
        this.arPaidGl = arPaidGl;
    }

    public BigDecimal getArShip() {
        return arShip;
    }

    public void setArShip(BigDecimal arShip) {
        this.arShip = arShip;
    }

    public String getArTaxSet() {
        return arTaxSet;
    }

    public void setArTaxSet(String arTaxSet) {
        this.arTaxSet = arTaxSet;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getPaymentVarianceGL() {
        return paymentVarianceGL;
    }

    public void setPaymentVarianceGL(String paymentVarianceGL) {
        this.paymentVarianceGL = paymentVarianceGL;
    }

    public Date getShipped() {
        return shipped;
    }

    public void setShipped(Date shipped) {
        this.shipped = shipped;
    }

    public Date getDateShipped() {
        return dateShipped;
    }

    public void setDateShipped(Date dateShipped) {
        this.dateShipped = dateShipped;
    }

    public String getFreightBill() {
        return freightBill;
    }

    public void setFreightBill(String freightBill) {
        this.freightBill = freightBill;
    }

    public String getFreightWho() {
        return freightWho;
    }

    public void setFreightWho(String freightWho) {
        this.freightWho = freightWho;
    }

    public BigDecimal getMarginPercentByStdCost() {
        return marginPercentByStdCost;
    }

    public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
        this.marginPercentByStdCost = marginPercentByStdCost;
    }

    /**
     * Stored alongside invoiceNumber but plays no part in identity.
     */
    public String getPfInvoiceNumber() {
        return pfInvoiceNumber;
    }

    public void setPfInvoiceNumber(String pfInvoiceNumber) {
        this.pfInvoiceNumber = pfInvoiceNumber;
    }

    public String getRemitId() {
        return remitId;
    }

    public void setRemitId(String remitId) {
        this.remitId = remitId;
    }

    /**
     * Compares only invoice numbers, through EqualsBuilder, which treats two null numbers as
     * equal; any object that is not an AccountsReceivable, including null, gives false, and no
     * other field is compared.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsReceivable)) return false;
        AccountsReceivable castOther = (AccountsReceivable) other;
        return new EqualsBuilder()
            .append(this.getInvoiceNumber(), castOther.getInvoiceNumber())
            .isEquals();
    }

    /**
     * Built from the invoice number alone, so it stays consistent with equals. HashCodeBuilder's
     * default start of 17 and multiplier of 37 give 17 × 37 = 629 for a null number, and 629 plus
     * the string's own hash code otherwise.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getInvoiceNumber())
            .toHashCode();
    }
}
