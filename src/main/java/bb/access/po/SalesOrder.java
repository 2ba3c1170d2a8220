/*
 * Holds one sales order as a mutable bean: header values, money totals, review and shipping state,
 * address links and three sets of child records. Each value is read and written through a plain
 * getter and setter, with no checks and no derived values. Money fields start at zero and most
 * text fields at the empty string, while three dates take the time from BB2TimeFactory when the
 * object is built. Identity rests on the order number alone: equals, hashCode and toString all
 * read only salesOrderNumber, so the number should be fixed before an order goes into a hash-based
 * collection and left unchanged while it is there.
 */
package bb.access.po;

import bb.common.BB2TimeFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends PO and is Serializable; every field here is non-transient, so default serialization
 * writes each of them along with the object.
 */
public class SalesOrder extends PO implements Serializable {
	

    /**
     * The order number is the only field that takes part in equality and hashing, and it starts as
     * null until setSalesOrderNumber is called.
     */
    private String salesOrderNumber;
    private String lastUser;
    /**
     * Set once at construction from BB2TimeFactory; no setter in this class refreshes it, so
     * callers that change the order must call setLastChangeDate themselves to keep it current.
     */
    private Date lastChangeDate = BB2TimeFactory.getBB2Time();
    /**
     * Unlike most text and money fields, adate, lastUser, salesOrderNumber and coComments have no
     * initializer and start as null, so readers must allow for null until they are set.
     */
    private Date adate;
    /**
     * Empty-string defaults let string comparisons and concatenation run on a fresh order without
     * null checks.
     */
    private String origin = "";
    private String arNetSet = "";
    private String arTaxSet = "";
    /**
     * Each money total starts at BigDecimal.ZERO, and its setter stores the argument as given,
     * null included. Nothing here recomputes one total from another; for example, grantTotal is
     * not derived from subTotal, totalTax and totalFreight by this class.
     */
    private BigDecimal arSub = BigDecimal.ZERO;
    private BigDecimal totalDiscount = BigDecimal.ZERO;
    private BigDecimal subTotal = BigDecimal.ZERO;
    private BigDecimal arShip = BigDecimal.ZERO;
    private BigDecimal arOpen = BigDecimal.ZERO;
    private BigDecimal totalTax = BigDecimal.ZERO;
    private BigDecimal totalFreight = BigDecimal.ZERO;
    private BigDecimal grantTotal = BigDecimal.ZERO;
    private BigDecimal margin = BigDecimal.ZERO;
    private BigDecimal marginPercent = BigDecimal.ZERO;
    private BigDecimal totalCost = BigDecimal.ZERO;
    private BigDecimal marginByStdCost = BigDecimal.ZERO;
    private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
    private BigDecimal totalStdCost = BigDecimal.ZERO;
    private BigDecimal totalPaidInvoice = BigDecimal.ZERO;
    private BigDecimal arPaidGl = BigDecimal.ZERO;
    private BigDecimal arGl1Recorded = BigDecimal.ZERO;
    private BigDecimal arGl2Paid = BigDecimal.ZERO;
    private String arpNumber = "";
    private BigDecimal arPrepay = BigDecimal.ZERO;
    private BigDecimal arPrepayDue = BigDecimal.ZERO;
    private BigDecimal arPrepayGl = BigDecimal.ZERO;
    private BigDecimal arPrepayApply = BigDecimal.ZERO;    
    /**
     * Kept as text with the default "00"; this class never increments or formats it, so any change
     * count is managed by the caller.
     */
    private String changeOrder = "00";    
    
    private String customerId = "";
    private String billToId = "";
    private String customerPo = "";
    private String customerEmail = "";  
    private String contact = "";

    /**
     * A new order starts in the status "NOT REVIEWED" with reviewedDate null and reviewedBy empty.
     * setStatus accepts any string, so moving between states and filling in the review fields
     * together is up to callers.
     */
    private String status = "NOT REVIEWED";
    private String shippingStatus = "";
    private Date reviewedDate = null;
    private String reviewedBy = "";
    private Date delivery = null;
    private Date desired = null;
    /**
     * A byte, so values run from -128 to 127; an int cast down to fit here wraps, for example 130
     * becomes -126.
     */
    private byte delay = 0;
    private String priority = "";
    /**
     * Set from BB2TimeFactory at construction like lastChangeDate and salesOrderDate, while
     * delivery, desired and actual start null.
     */
    private Date original = BB2TimeFactory.getBB2Time();
    private Date actual = null;
    
    //ship practice
    private String shipToId = "";
    private String shipVia = "";
    private String carrier = "";
    private String carrierAccount = "";
    /**
     * The incoterm defaults to "EXW", and the place or port field beside it starts empty.
     */
    private String incoterm = "EXW";
    private String incotermPlacePort = "";
    private String shipAccout = "";
    //practice
    private String locate = "";
    private String language = "";
    private String currency = "";
    /**
     * Starts at BigDecimal.ONE, so a fresh order carries a rate of one until another rate is set.
     */
    private BigDecimal exchange = BigDecimal.ONE;
    private String terms = "";
    //sales info
    private Date salesOrderDate = BB2TimeFactory.getBB2Time();
    private String salesman = "";
    /**
     * Stored as a short with a range of -32768 to 32767, separate from the salesman text above;
     * the class does not keep the two in step.
     */
    private short salesmanId = 0;
    private String salesCodeId = "";
    //reference
    private String quoteNumber = "";
    private String referenceSalesOrder = "";
    private String requester = "";
    private String projectName = "";
    private String relatedDocument = "";   
    private String creditAccount = "";    
    //more
    private String bp = "";
    private String salesOrderBoilerplate = "";
    private String salesOrderComments = "";
    private String salesOrderPrivateNotes = "";    
    private String coComments;
    /**
     * Company unit and version start at "0" and 1; setVersion stores any Integer, null included,
     * and nothing here increments it.
     */
    private String companyUnitId = "0";
    private Integer version = new Integer(1);
    
    /**
     * Hold defaults to false and opinion to empty; isHold is the boolean accessor for the flag.
     */
    private boolean hold = false;
    private String opinion = "";

    //object having
    private CustomerVendorAddressInfo customerAddressInfo;
    private CustomerVendorAddressInfo shipToAddressInfo;
    private CustomerVendorAddressInfo billToAddressInfo;
    /**
     * The three sets are raw HashSets created empty with an initial capacity of zero, so element
     * types are not checked at compile time. The getters return these same set objects, so adding
     * to or removing from a returned set changes this order directly.
     */
    private Set salesOrderItems = new HashSet(0);
    private Set boilerplates= new HashSet(0);
    private Set salesOrderDocuments= new HashSet(0);	
	
	/**
	 * Returns the field as stored, which is null on a new order.
	 */
	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}
	/**
	 * Changing the number changes equals and hashCode, so an order already held in a HashSet, or
	 * used as a HashMap key, would no longer be found there after this call.
	 */
	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}
	public String getLastUser() {
		return lastUser;
	}
	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}
	/**
	 * Returns the same Date object, not a copy, so changing it through the returned reference
	 * changes this order's value as well; the other Date getters behave alike.
	 */
	public Date getLastChangeDate() {
		return lastChangeDate;
	}
	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
	public Date getAdate() {
		return adate;
	}
	public void setAdate(Date adate) {
		this.adate = adate;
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
	public BigDecimal getArShip() {
		return arShip;
	}
	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}
	public BigDecimal getArOpen() {
		return arOpen;
	}
	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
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
	public BigDecimal getTotalPaidInvoice() {
		return totalPaidInvoice;
	}
	public void setTotalPaidInvoice(BigDecimal totalPaidInvoice) {
		this.totalPaidInvoice = totalPaidInvoice;
	}
	public BigDecimal getArPaidGl() {
		return arPaidGl;
	}
	public void setArPaidGl(BigDecimal arPaidGl) {
		this.arPaidGl = arPaidGl;
	}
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
	public String getCustomerPo() {
		return customerPo;
	}
	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}
	public String getCustomerEmail() {
		return customerEmail;
	}
	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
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
	public Date getReviewedDate() {
		return reviewedDate;
	}
	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}
	public String getReviewedBy() {
		return reviewedBy;
	}
	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}
	public Date getDelivery() {
		return delivery;
	}
	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}
	public Date getDesired() {
		return desired;
	}
	public void setDesired(Date desired) {
		this.desired = desired;
	}
	public byte getDelay() {
		return delay;
	}
	public void setDelay(byte delay) {
		this.delay = delay;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public Date getOriginal() {
		return original;
	}
	public void setOriginal(Date original) {
		this.original = original;
	}
	public Date getActual() {
		return actual;
	}
	public void setActual(Date actual) {
		this.actual = actual;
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
	public String getShipAccout() {
		return shipAccout;
	}
	public void setShipAccout(String shipAccout) {
		this.shipAccout = shipAccout;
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
	public Date getSalesOrderDate() {
		return salesOrderDate;
	}
	public void setSalesOrderDate(Date salesOrderDate) {
		this.salesOrderDate = salesOrderDate;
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
	public String getQuoteNumber() {
		return quoteNumber;
	}
	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}
	public String getReferenceSalesOrder() {
		return referenceSalesOrder;
	}
	public void setReferenceSalesOrder(String referenceSalesOrder) {
		this.referenceSalesOrder = referenceSalesOrder;
	}
	public String getRequester() {
		return requester;
	}
	public void setRequester(String requester) {
		this.requester = requester;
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
	public String getSalesOrderComments() {
		return salesOrderComments;
	}
	public void setSalesOrderComments(String salesOrderComments) {
		this.salesOrderComments = salesOrderComments;
	}
	public String getSalesOrderPrivateNotes() {
		return salesOrderPrivateNotes;
	}
	public void setSalesOrderPrivateNotes(String salesOrderPrivateNotes) {
		this.salesOrderPrivateNotes = salesOrderPrivateNotes;
	}
	/**
	 * Returns the linked address object itself, which is null on a new order because the three
	 * address fields have no initializer.
	 */
	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}
	public void setCustomerAddressInfo(
			CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}
	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}
	public void setShipToAddressInfo(
			CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}
	public CustomerVendorAddressInfo getBillToAddressInfo() {
		return billToAddressInfo;
	}
	public void setBillToAddressInfo(
			CustomerVendorAddressInfo billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}
	/**
	 * Returns the live item set, so items added through it belong to this order without a setter
	 * call.
	 */
	public Set getSalesOrderItems() {
		return salesOrderItems;
	}
	public Integer getVersion() {
		return version;
	}
	public String getSalesOrderBoilerplate() {
		return salesOrderBoilerplate;
	}
	public String getShippingStatus() {
		return shippingStatus;
	}
	public Set getBoilerplates() {
		return boilerplates;
	}
	public String getCoComments() {
		return coComments;
	}
	/**
	 * Replaces the whole set reference with the one passed in, which may be null; the earlier set
	 * object is left untouched and is no longer linked to this order.
	 */
	public void setSalesOrderItems(Set salesOrderItem) {
		this.salesOrderItems = salesOrderItem;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public void setSalesOrderBoilerplate(String salesOrderBoilerplate) {
		this.salesOrderBoilerplate = salesOrderBoilerplate;
	}
	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
	}
	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}
	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	/**
	 * Builds text from the order number only, in ToStringBuilder's default style; an order
	 * numbered SO100 prints as the class name, an identity hash and [salesOrderNumber=SO100].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("salesOrderNumber", getSalesOrderNumber())
			.toString();
	}	
	/**
	 * Equality compares only order numbers, so two objects with the same number but different
	 * totals, items or status are equal.
	 */
	public boolean equals(Object other) {
		
		// instanceof is false for null, so equals(null) returns false; it is true for subclasses
		// of SalesOrder too, which then compare by number as well.
		if ( !(other instanceof SalesOrder) ) return false;
		SalesOrder castOther = (SalesOrder) other;
		
		// EqualsBuilder counts two null numbers as equal and a null against a non-null as unequal,
		// so a pair of unnumbered orders compares equal.
		return new EqualsBuilder()
			.append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber())
			.isEquals();
	}	
	/**
	 * Hashes only the order number with HashCodeBuilder's default seeds, which keeps it consistent
	 * with equals: equal numbers give equal hash codes, and every unnumbered order hashes alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getSalesOrderNumber())
			.toHashCode();
	}
	/**
	 * Margin figures are stored, not computed; nothing here derives margin from grantTotal and
	 * totalCost, or marginPercent from margin, so callers keep them consistent.
	 */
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
	public BigDecimal getExchange() {
		return exchange;
	}
	/**
	 * Stores the rate as given, with no check for null or zero.
	 */
	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}
	public BigDecimal getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	/**
	 * Returns the live document set, like the item and boilerplate sets; setSalesOrderDocuments
	 * swaps in the caller's set object.
	 */
	public Set getSalesOrderDocuments() {
		return salesOrderDocuments;
	}
	public void setSalesOrderDocuments(Set salesOrderDocuments) {
		this.salesOrderDocuments = salesOrderDocuments;
	}
	public String getArpNumber() {
		return arpNumber;
	}
	public void setArpNumber(String arpNumber) {
		this.arpNumber = arpNumber;
	}
	/**
	 * The prepayment amounts arPrepay, arPrepayDue, arPrepayGl and arPrepayApply are independent
	 * stored fields, and this class does not relate one to another.
	 */
	public BigDecimal getArPrepay() {
		return arPrepay;
	}
	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}
	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}
	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}
	public String getSalesCodeId() {
		return salesCodeId;
	}
	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}
	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}
	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}
	public String getCompanyUnitId() {
		return companyUnitId;
	}
	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
	/**
	 * Standard-cost margins and totals sit beside the plain cost ones; setting one group leaves
	 * the other unchanged.
	 */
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
	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}
	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}
	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}
	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}
	public boolean isHold() {
		return hold;
	}
	public void setHold(boolean hold) {
		this.hold = hold;
	}
	public String getOpinion() {
		return opinion;
	}
	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	//POS information
    private boolean byPos = false;
    private String receiptNumber = "";
    
	/**
	 * byPos starts false and receiptNumber starts empty, and both are set independently, so
	 * nothing here requires a receipt number when byPos is true.
	 */
	public boolean isByPos() {
		return byPos;
	}
	public void setByPos(boolean byPos) {
		this.byPos = byPos;
	}
	public String getReceiptNumber() {
		return receiptNumber;
	}
	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}	
}
