/*
 * Holds one purchase order's header data as a Serializable bean: party ids and address records,
 * dates, status text, currency and exchange rate, many monetary amounts, and sets of line items
 * and related objects. Each field is reached through a plain getter and setter with no checks, so
 * callers must keep any rules on the values. No amount is derived here, and totals stay at zero
 * until a caller sets them. Identity rests solely on purchaseOrderNumber, because equals, hashCode
 * and toString read only that field.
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
 * Extends PO. Because equals uses an instanceof test, a subclass instance with the same number
 * compares equal to a plain PurchaseOrder.
 */
public class PurchaseOrder extends PO implements Serializable {
	/**
	 * Has no default, so after the no-argument constructor it is null until set. The equality and
	 * hashing below depend on this field alone.
	 */
	private String purchaseOrderNumber;
	/**
	 * Text fields start as empty strings rather than null, so a fresh order reads back empty text
	 * unless a setter is given null.
	 */
	private String lastChangeUser = "";
	/**
	 * This date, adate, approvedDate, acknowledgeDate, contractDate and submitDate all start null.
	 * Only dateRequired, original, actual and poDate get a value at construction.
	 */
	private Date lastChangeDate;
	private Date adate;
	private String origin = "";
	private String apNetSet = "";
	private String apTaxSet = "";
	/**
	 * Each amount field starts at BigDecimal.ZERO with scale 0. A setter may store a value of any
	 * scale, and BigDecimal.equals treats 0 and 0.00 as different, so compare amounts with
	 * compareTo.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	/**
	 * Never computed from subTotal, totalDiscount, totalTax or totalFreight here. It holds only
	 * what setGrantTotal last stored.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	/**
	 * These AP amounts, like apPrepay through apPrepayApply, are independent values. No setter
	 * updates another, so apOpen is not derived from apNet and apReceived.
	 */
	private BigDecimal apPaidReceived = BigDecimal.ZERO;	
	private BigDecimal apPaidGl = BigDecimal.ZERO;
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;
	private String appNumber = "";
	private BigDecimal apPrepay = BigDecimal.ZERO;
	private BigDecimal apPrepayDue = BigDecimal.ZERO;
	private BigDecimal apPrepayGl = BigDecimal.ZERO;
	private BigDecimal apPrepayApply = BigDecimal.ZERO;
	
	/**
	 * Starts as the two-character text "00". It is a String, so nothing here increments it
	 * numerically.
	 */
	private String changeOrder = "00";
	private String vendorId = "";
	private String billToId = "";
	private String contact = "";
	private String salesOrderNumber = "";
	/**
	 * A new order starts with this status text. Nothing in this class changes it or checks
	 * setStatus against a list of allowed values.
	 */
	private String status = "NOT APPROVED";
	private String shippingStatus = "";
	private Date approvedDate;
	private String approvedBy = "";
	private Date acknowledgeDate;
	/**
	 * Set to the moment of construction, as are original, actual and poDate. A Date is mutable and
	 * the getters return this same object, so a caller that calls setTime on the result changes
	 * this order.
	 */
	private Date dateRequired = new Date();
	/**
	 * A byte, so it holds only -128 to 127. A caller casting a larger int such as 200 stores -56.
	 */
	private byte delayDays = 0;
	private String priority = "";
	private Date original = new Date();
	private Date actual = new Date();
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
	 * Starts at one, so an order whose currency is never set carries a neutral rate. Nothing here
	 * multiplies amounts by it.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	private String terms = "";
	private Date poDate = new Date();
	private Date contractDate;;
	private String buyer = "";
	private String buyerGroup = "";
	private String requester = "";
	private String projectName = "";
	private String relatedDoc = "";
	private String debitAccount = "";
	private String bp = "";
	private String poBoilerplate = "";
	
	private String purchaseOrderComments = "";	
	private String purchaseOrderPrivateNotes = "";
	private String vendorAcknowledge = "";		
	private String coComments = "";
	private String vendorSalesOrder = "";
	/**
	 * Starts at zero and changes only through setLastChangeTimes. No other setter increments it.
	 */
	private int lastChangeTimes = 0;
	
	private String poRequestionNumber = "";		
	private BigDecimal budgetAmount = BigDecimal.ZERO;
	private String purchaseMethod = "";
	private String poType = "";
	private Date submitDate;
	/**
	 * Defaults to false and is read through isHold, the bean-style getter for a boolean.
	 */
	private boolean hold = false;
	
	/**
	 * Starts as the text "0" rather than empty, unlike the other id strings.
	 */
	private String companyUnitId = "0";
	private String salesman = "";
	/**
	 * The three address records start null with no default object. A caller must null-check
	 * getVendorAddressInfo and the other address getters before use.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;	
	/**
	 * Starts as an empty HashSet, so items can be added to a fresh order without a null check.
	 * Each item's own equals and hashCode decide what counts as a duplicate.
	 */
	private Set<PurchaseOrderItem> purchaseOrderItem = new HashSet<PurchaseOrderItem>();
	/**
	 * A raw set with no element type, as is purchaseOrderDocuments, so elements come back as
	 * Object and need a cast.
	 */
	private Set boilerplates = new HashSet();
	private Set purchaseOrderDocuments = new HashSet();
	// Constructors

	/** default constructor */
	public PurchaseOrder() {
	}

	/** minimal constructor */
	public PurchaseOrder(String purchaseOrderNumber , String lastChangeUser, String vendorId) {
		// Sets only the number, user and vendor. Every other field keeps its declared default, and
		// lastChangeDate stays null.
		this.purchaseOrderNumber = purchaseOrderNumber;
		this.lastChangeUser = lastChangeUser;
		this.vendorId = vendorId;
	}
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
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

	/**
	 * Neither the constructor nor any other setter calls this, so callers that edit an order must
	 * set the date themselves.
	 */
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

	public String getApNetSet() {
		return apNetSet;
	}

	public void setApNetSet(String apNetSet) {
		this.apNetSet = apNetSet;
	}

	public String getApTaxSet() {
		return apTaxSet;
	}

	public void setApTaxSet(String apTaxSet) {
		this.apTaxSet = apTaxSet;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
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

	public BigDecimal getApPaidReceived() {
		return apPaidReceived;
	}

	public void setApPaidReceived(BigDecimal apPaidReceived) {
		this.apPaidReceived = apPaidReceived;
	}

	public BigDecimal getApPaidGl() {
		return apPaidGl;
	}

	public void setApPaidGl(BigDecimal apPaidGl) {
		this.apPaidGl = apPaidGl;
	}

	public BigDecimal getApGl1Recorded() {
		return apGl1Recorded;
	}

	public void setApGl1Recorded(BigDecimal apGl1Recorded) {
		this.apGl1Recorded = apGl1Recorded;
	}

	public BigDecimal getApGl2Paid() {
		return apGl2Paid;
	}

	public void setApGl2Paid(BigDecimal apGl2Paid) {
		this.apGl2Paid = apGl2Paid;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public byte getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(byte delayDays) {
		this.delayDays = delayDays;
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

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getBuyerGroup() {
		return buyerGroup;
	}

	public void setBuyerGroup(String buyerGroup) {
		this.buyerGroup = buyerGroup;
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

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getPurchaseOrderComments() {
		return purchaseOrderComments;
	}

	public void setPurchaseOrderComments(String purchaseOrderComments) {
		this.purchaseOrderComments = purchaseOrderComments;
	}

	public String getPurchaseOrderPrivateNotes() {
		return purchaseOrderPrivateNotes;
	}

	public void setPurchaseOrderPrivateNotes(String purchaseOrderPrivateNotes) {
		this.purchaseOrderPrivateNotes = purchaseOrderPrivateNotes;
	}

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	/**
	 * Stores the reference as given, so the record is shared with the caller rather than copied.
	 */
	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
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
	 * Returns the live set itself, not a copy, so adding or removing through it alters this order.
	 */
	public Set<PurchaseOrderItem> getPurchaseOrderItem() {
		return purchaseOrderItem;
	}
	
	public String getShippingStatus() {
		return shippingStatus;
	}

	public String getPoBoilerplate() {
		return poBoilerplate;
	}

	public Date getAcknowledgeDate() {
		return acknowledgeDate;
	}

	public Set getBoilerplates() {
		return boilerplates;
	}

	public String getCoComments() {
		return coComments;
	}

	/**
	 * Replaces the set reference. Passing null makes getPurchaseOrderItem return null, since the
	 * empty default is gone.
	 */
	public void setPurchaseOrderItem(Set<PurchaseOrderItem> purchaseOrderItem) {
		this.purchaseOrderItem = purchaseOrderItem;
	}

	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	public void setPoBoilerplate(String poBoilerplate) {
		this.poBoilerplate = poBoilerplate;
	}

	public void setAcknowledgeDate(Date acknowledgeDate) {
		this.acknowledgeDate = acknowledgeDate;
	}

	/**
	 * Like setPurchaseOrderItem, replaces the whole set. Elements of any type are accepted because
	 * the set is raw.
	 */
	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	/**
	 * Output names only the number, for example PurchaseOrder@hash[purchaseOrderNumber=P1]. No
	 * amounts or items appear.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("purchaseOrderNumber",
				getPurchaseOrderNumber()).toString();
	}

	/**
	 * Two orders are equal when their numbers are equal, whatever their other fields.
	 * EqualsBuilder treats two null numbers as equal, so two orders built with the default
	 * constructor and never numbered compare equal.
	 */
	public boolean equals(Object other) {
		// Also returns false for null, since null is not an instance of any type.
		if (!(other instanceof PurchaseOrder))
			return false;
		PurchaseOrder castOther = (PurchaseOrder) other;
		return new EqualsBuilder().append(getPurchaseOrderNumber(),
				castOther.getPurchaseOrderNumber()).isEquals();
	}

	/**
	 * Hashes only the number, in step with equals. Changing the number of an order held in a
	 * HashSet or used as a HashMap key changes its hash, and later lookups for it can then miss.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPurchaseOrderNumber())
				.toHashCode();
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	/**
	 * Stores the value as given, so a null replaces the default of one.
	 */
	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getVendorSalesOrder() {
		return vendorSalesOrder;
	}

	public void setVendorSalesOrder(String vendorSalesOrder) {
		this.vendorSalesOrder = vendorSalesOrder;
	}

	public Set getPurchaseOrderDocuments() {
		return purchaseOrderDocuments;
	}

	/**
	 * Replaces the documents set as a whole. A null here makes getPurchaseOrderDocuments return
	 * null.
	 */
	public void setPurchaseOrderDocuments(Set purchaseOrderDocuments) {
		this.purchaseOrderDocuments = purchaseOrderDocuments;
	}
	public String getVendorAcknowledge() {
		return vendorAcknowledge;
	}

	public void setVendorAcknowledge(String vendorAcknowledge) {
		this.vendorAcknowledge = vendorAcknowledge;
	}

	public BigDecimal getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay) {
		this.apPrepay = apPrepay;
	}

	public BigDecimal getApPrepayGl() {
		return apPrepayGl;
	}

	public void setApPrepayGl(BigDecimal apPrepayGl) {
		this.apPrepayGl = apPrepayGl;
	}

	public String getAppNumber() {
		return appNumber;
	}

	public void setAppNumber(String appNumber) {
		this.appNumber = appNumber;
	}

	public BigDecimal getApPrepayDue() {
		return apPrepayDue;
	}

	public void setApPrepayDue(BigDecimal apPrepayDue) {
		this.apPrepayDue = apPrepayDue;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public BigDecimal getApPrepayApply() {
		return apPrepayApply;
	}

	public void setApPrepayApply(BigDecimal apPrepayApply) {
		this.apPrepayApply = apPrepayApply;
	}

	public Date getContractDate() {
		return contractDate;
	}

	public void setContractDate(Date contractDate) {
		this.contractDate = contractDate;
	}

	/**
	 * Bean-style boolean getter, so frameworks that read properties find it as the property hold.
	 */
	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public String getPoRequestionNumber() {
		return poRequestionNumber;
	}

	public void setPoRequestionNumber(String poRequestionNumber) {
		this.poRequestionNumber = poRequestionNumber;
	}

	/**
	 * Kept apart from the totals. Nothing here compares it with grantTotal or subTotal.
	 */
	public BigDecimal getBudgetAmount() {
		return budgetAmount;
	}

	public void setBudgetAmount(BigDecimal budgetAmount) {
		this.budgetAmount = budgetAmount;
	}

	public String getPurchaseMethod() {
		return purchaseMethod;
	}

	public void setPurchaseMethod(String purchaseMethod) {
		this.purchaseMethod = purchaseMethod;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public String getPoType() {
		return poType;
	}

	public void setPoType(String poType) {
		this.poType = poType;
	}

	public String getSalesman() {
		return salesman;
	}

	/**
	 * Like every setter in this class, stores the value without trimming or checking it.
	 */
	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

}
