/*
 * Holds one sales quote's header as a serializable bean: identifiers, dates, money totals and
 * margins, shipping and customer references, three address references, and three sets of child
 * records. Each field has a plain getter and setter that store or return the value as given, with
 * no checks, copying or computed values. So totals, margins and status hold only what callers last
 * set. Identity rests only on quoteNumber: equals, hashCode and toString all read that one field,
 * so two instances with the same number count as the same quote whatever their other fields hold.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends PO and adds its own fields. Every field except reviewed and the three address references
 * gets a non-null default at construction, so a fresh instance returns null only from getReviewed
 * and the three address getters.
 */
public class Quote extends PO implements Serializable {

    // Fields
    //key
    private String quoteNumber = "";
    /**
     * validThru, lastChangeDate, aDate and quoteDate (declared further down) each start as a new
     * Date taken when the instance is built. A quote created and never updated therefore carries
     * its construction time in all four.
     */
    private Date validThru = new java.util.Date();
    private String lastUser = "";
    private java.util.Date lastChangeDate = new java.util.Date();
    private java.util.Date aDate = new java.util.Date();
    private String origin = "";

    private String arNetSet = "";
    private String arTaxSet = "";
    /**
     * Money fields start at BigDecimal.ZERO with no fixed scale. Their setters accept any
     * BigDecimal, including null, and never round or rescale it.
     */
    private BigDecimal arSub = BigDecimal.ZERO;
    private BigDecimal totalDiscount = BigDecimal.ZERO;
    private BigDecimal subTotal = BigDecimal.ZERO;

    private BigDecimal totalTax = BigDecimal.ZERO;
    private BigDecimal totalFreight = BigDecimal.ZERO;
    /**
     * grantTotal is stored, not derived. Setting subTotal, totalTax or totalFreight does not
     * change it, and nothing in this class keeps these totals consistent with each other.
     */
    private BigDecimal grantTotal = BigDecimal.ZERO;

    /**
     * The margin, margin percent and cost fields are also plain stored values. For example,
     * setting totalCost to 80 leaves margin and marginPercent unchanged until a caller sets them
     * too.
     */
    private BigDecimal margin = BigDecimal.ZERO;
    private BigDecimal marginPercent = BigDecimal.ZERO;
    private BigDecimal totalCost = BigDecimal.ZERO;
    private BigDecimal marginByStdCost = BigDecimal.ZERO;
    private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;    


    private BigDecimal totalStdCost = BigDecimal.ZERO;

    /**
     * changeOrder starts as the two-character string "00" rather than empty.
     */
    private String changeOrder = "00";
    private String customerId = "";
    private String billToId = "";
    private String customerRefNumber = "";

    private String contact = "";
    /**
     * status starts as "NOT REVIEWED" while reviewed stays null. Code reading getReviewed on a new
     * quote must expect null.
     */
    private String status = "NOT REVIEWED";
    private java.util.Date reviewed;
    private String reviewedBy = "";
    private String delivery = "";
    private String desired = "";

    /**
     * delay is a byte, so it holds only -128 to 127. An int value must be cast before setDelay,
     * and a cast of a larger value wraps around.
     */
    private byte delay = (byte) 0;
    private String priority = "";
    private String original = "";
    private String shipToId = "";
    private String shipVia = "";
    private String carrier = "";

    private String carrierAccount = "";
    private String incoterm = "";
    private String incotermPlacePort = "";
    private String locate = "";
    private String language = "";
    private String currency = "";

    /**
     * exchange defaults to ONE, so multiplying an amount by it leaves the amount unchanged until a
     * real rate is set.
     */
    private BigDecimal exchange = BigDecimal.ONE;
    private String terms = "";
    private java.util.Date quoteDate = new java.util.Date();
    private String salesman = "";
    /**
     * salesmanId is a short, limiting it to -32768 to 32767.
     */
    private short salesmanId = 0;

    private String salesGroutQuoteNumber = "";
    private String requester = "";
    private String projectName = "";
    private String relatedDocument = "";
    private String creditAccount = "";
    private String bp = "";
    private String quoteComments = "";

    private String quotePrivateNotes = "";
    /**
     * companyUnitId defaults to the string "0", not an empty string. It is kept as a String even
     * though the default looks numeric.
     */
    private String companyUnitId = "0";
    /**
     * version starts at 1. The class itself never increments it; only setVersion changes it.
     */
    private Integer version = new Integer(1);

    // one to one
    private CustomerVendorAddressInfo customerAddressInfo;
    /**
     * The three address references are one-to-one links with no default. They stay null until
     * their setters are called.
     */
    private CustomerVendorAddressInfo shipToAddressInfo;
    private CustomerVendorAddressInfo billToAddressInfo;

    // one to many
    private Set quoteItems = new HashSet();
    private Set quoteDocuments = new HashSet();
    private Set boilerplates = new HashSet();

    //co- comments
    private String coComments = "";
    private String customerPO = "";

    /** default constructor */
    public Quote() {
    }

    public String getQuoteNumber() {
        return quoteNumber;
    }

    /**
     * quoteNumber is the only input to equals and hashCode. Changing it while this quote sits in a
     * HashSet or serves as a HashMap key leaves it filed under its old hash, so later lookups by
     * equality can miss it.
     */
    public void setQuoteNumber(String quoteNumber) {
        this.quoteNumber = quoteNumber;
    }

    public java.util.Date getValidThru() {
        return validThru;
    }

    public void setValidThru(java.util.Date validThru) {
        this.validThru = validThru;
    }

    public String getLastUser() {
        return lastUser;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public java.util.Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(java.util.Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public java.util.Date getADate() {
        return aDate;
    }

    /**
     * Sets the field aDate; the parameter is spelled adate but refers to the same value.
     */
    public void setADate(java.util.Date adate) {
        this.aDate = adate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getArNetSet() {
        return arNetSet;
    }

    public void setArNetSet(String arNetSet) {
        this.arNetSet = arNetSet;
    }

    public String getArTaxSet() {
        return arTaxSet;
    }

    public void setArTaxSet(String arTaxSet) {
        this.arTaxSet = arTaxSet;
    }

    public BigDecimal getArSub() {
        return arSub;
    }

    public void setArSub(BigDecimal arSub) {
        this.arSub = arSub;
    }

    public BigDecimal getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(BigDecimal totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    public BigDecimal getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(BigDecimal totalFreight) {
        this.totalFreight = totalFreight;
    }

    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
    }

    public String getChangeOrder() {
        return changeOrder;
    }

    public void setChangeOrder(String changeOrder) {
        this.changeOrder = changeOrder;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBillToId() {
        return billToId;
    }

    public void setBillToId(String billToId) {
        this.billToId = billToId;
    }

    public String getCustomerRefNumber() {
        return customerRefNumber;
    }

    public void setCustomerRefNumber(String customerRefNumber) {
        this.customerRefNumber = customerRefNumber;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.Date getReviewed() {
        return reviewed;
    }

    public void setReviewed(java.util.Date reviewed) {
        this.reviewed = reviewed;
    }

    public String getReviewedBy() {
        return reviewedBy;
    }

    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getDesired() {
        return desired;
    }

    public void setDesired(String desired) {
        this.desired = desired;
    }

    public byte getDelay() {
        return delay;
    }

    /**
     * Takes a byte, matching the field's narrow range.
     */
    public void setDelay(byte delay) {
        this.delay = delay;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getShipToId() {
        return shipToId;
    }

    public void setShipToId(String shipToId) {
        this.shipToId = shipToId;
    }

    public String getShipVia() {
        return shipVia;
    }

    public void setShipVia(String shipVia) {
        this.shipVia = shipVia;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrierAccount() {
        return carrierAccount;
    }

    public void setCarrierAccount(String carrierAccount) {
        this.carrierAccount = carrierAccount;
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

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public java.util.Date getQuoteDate() {
        return quoteDate;
    }

    public void setQuoteDate(java.util.Date quoteDate) {
        this.quoteDate = quoteDate;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public short getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(short salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesGroutQuoteNumber() {
        return salesGroutQuoteNumber;
    }

    public void setSalesGroutQuoteNumber(String salesGroutQuoteNumber) {
        this.salesGroutQuoteNumber = salesGroutQuoteNumber;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRelatedDocument() {
        return relatedDocument;
    }

    public void setRelatedDocument(String relatedDocument) {
        this.relatedDocument = relatedDocument;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getQuoteComments() {
        return quoteComments;
    }

    public void setQuoteComments(String quoteComments) {
        this.quoteComments = quoteComments;
    }

    public String getQuotePrivateNotes() {
        return quotePrivateNotes;
    }

    public void setQuotePrivateNotes(String quotePrivateNotes) {
        this.quotePrivateNotes = quotePrivateNotes;
    }

    public CustomerVendorAddressInfo getCustomerAddressInfo() {
        return customerAddressInfo;
    }

    public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
        this.customerAddressInfo = customerAddressInfo;
    }

    public CustomerVendorAddressInfo getShipToAddressInfo() {
        return shipToAddressInfo;
    }

    public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
        this.shipToAddressInfo = shipToAddressInfo;
    }

    public CustomerVendorAddressInfo getBillToAddressInfo() {
        return billToAddressInfo;
    }

    public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
        this.billToAddressInfo = billToAddressInfo;
    }

    /**
     * Returns the live set itself, so adding or removing elements through the returned reference
     * changes this quote's items directly.
     */
    public Set getQuoteItems() {
        return quoteItems;
    }

    /**
     * Replaces the whole set reference rather than merging into the existing set. Passing null
     * makes getQuoteItems return null afterwards, overriding the empty default.
     */
    public void setQuoteItems(Set quoteItem) {
        this.quoteItems = quoteItem;
    }

    /**
     * Like getQuoteItems, this hands back the stored set itself rather than a copy.
     */
    public Set getQuoteDocuments() {
        return quoteDocuments;
    }

    public Integer getVersion() {
        return version;
    }

    public String getRequester() {
        return requester;
    }

    public Set getBoilerplates() {
        return boilerplates;
    }

    public String getCoComments() {
        return coComments;
    }

    /**
     * Swaps in the caller's set. Later changes the caller makes to that set show through
     * getQuoteDocuments.
     */
    public void setQuoteDocuments(Set quoteDocument) {
        this.quoteDocuments = quoteDocument;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    /**
     * Replaces the boilerplates set reference; the previous set is simply dropped from this quote.
     */
    public void setBoilerplates(Set boilerplates) {
        this.boilerplates = boilerplates;
    }

    public void setCoComments(String coComments) {
        this.coComments = coComments;
    }

    /**
     * Shows only quoteNumber. Two quotes with the same number but different totals print
     * identically.
     */
    public String toString() {
        return new ToStringBuilder(this)
                .append("quoteNumber", getQuoteNumber())
                .toString();
    }

    /**
     * The instanceof test rejects null and any non-Quote type, and accepts subclasses of Quote.
     * EqualsBuilder then compares the two quote numbers with equals and treats two nulls as equal.
     * Example: quotes numbered "Q100" with grant totals 50 and 900 compare equal, since no other
     * field is consulted.
     */
    public boolean equals(Object other) {
        if (! (other instanceof Quote)) {
            return false;
        }

        Quote castOther = (Quote) other;
        return new EqualsBuilder().append(getQuoteNumber(),
                                          castOther.getQuoteNumber()).
                isEquals();
    }

    /**
     * Builds the hash from quoteNumber alone, keeping it consistent with equals. Any two quotes
     * with equal numbers yield the same hash, so a HashSet keeps only one of them.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getQuoteNumber()).toHashCode();
    }

    public String getCompanyUnitId() {
        return companyUnitId;
    }

    /**
     * The value is stored as given; nothing checks that it is numeric like the "0" default.
     */
    public void setCompanyUnitId(String companyUnitId) {
        this.companyUnitId = companyUnitId;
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

    /**
     * Returns the stored rate, which is ONE unless a caller has set another value.
     */
    public BigDecimal getExchange() {
        return exchange;
    }

    /**
     * Accepts any BigDecimal, including zero or null. Code that divides by or multiplies with this
     * rate gets no guard from this class.
     */
    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public BigDecimal getMarginByStdCost() {
        return marginByStdCost;
    }

    public void setMarginByStdCost(BigDecimal marginByStdCost) {
        this.marginByStdCost = marginByStdCost;
    }

    public BigDecimal getMarginPercentByStdCost() {
        return marginPercentByStdCost;
    }

    public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
        this.marginPercentByStdCost = marginPercentByStdCost;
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

    /**
     * totalStdCost is independent of totalCost. Each must be set separately, and neither updates
     * marginByStdCost or marginPercentByStdCost.
     */
    public void setTotalStdCost(BigDecimal totalStdCost) {
        this.totalStdCost = totalStdCost;
    }

    public String getCustomerPO() {
        return customerPO;
    }

    /**
     * customerPO is a separate field from customerRefNumber. Each has its own setter, and setting
     * one leaves the other unchanged.
     */
    public void setCustomerPO(String customerPO) {
        this.customerPO = customerPO;
    }

}
