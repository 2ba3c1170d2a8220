/*
 * Carries an accounts payable record made of header fields, amounts, dates, an address object and
 * a set of item objects, all exposed through getter and setter pairs with no logic between them.
 * Amounts such as apSub, apTotal, paid, due and the GL figures are held exactly as set and are
 * never computed from the items or from one another. Strings start empty, amounts start at
 * BigDecimal.ZERO, and termsDiscountDay and version start at 0. Dates and the address stay null
 * until set. The item set, dates and address are shared by reference with whoever sets or reads
 * them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for accounts payable.
 */
public class AccountsPayableVO extends VO implements Serializable {

	/**
	 * Empty HashSet at construction so items can be added straight away. The set finds and
	 * de-duplicates items by the item class's equals and hashCode, so changing an item's hashed
	 * fields after adding it can hide it from contains and remove.
	 */
	private Set<AccountsPayableItemVO> accountsPayableItems = new HashSet<>();
	private Date apDate;
	/**
	 * Shared BigDecimal.ZERO default; because BigDecimal is immutable, no instance can alter it
	 * for another.
	 */
	private BigDecimal apFreight = BigDecimal.ZERO;
	/**
	 * The accessors for this field are getApGLDate and setApGLDate, so its JavaBeans property name
	 * is apGLDate. AccountsPayableRequestVO names its counterpart apGlDate, so a copy that matches
	 * properties by name will skip this pair.
	 */
	private Date apGLDate;
	private BigDecimal apNet = BigDecimal.ZERO;
	private String apNumber = "";
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private String aprNumber = "";
	private String batch = "";
	private String bp = "";
	private String buyer = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String coComments = "";
	private String comments = "";
	private String companyUnitId = "";
	private String currency = "";
	/**
	 * Null until set, unlike the string and amount fields.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private Date datePaid;
	private Date dateReceived;
	private String debitAccount = "";
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal exchange = BigDecimal.ZERO;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String notes = "";
	private BigDecimal paid = BigDecimal.ZERO;
	private Date payDate;
	private BigDecimal poGrandTotal = BigDecimal.ZERO;
	private String poNumber = "";
	private String project = "";
	private String receivedBy = "";
	private String receiverNumber = "";
	private String requestor = "";
	private String shippedVia = "";
	private String status = "";
	private String terms = "";
	private String tracking = "";
	private String vendorId = "";
	private String vendorInvoice = "";
	private Date vendorInvoiceDate;
	private String vendorPackage = "";
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private String apNetSet = "";
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apPaidRcv = BigDecimal.ZERO;
	private BigDecimal apRecieved = BigDecimal.ZERO;
	private String apTaxSet = "";
	/**
	 * Null until set, like the other dates.
	 */
	private Date adate;
	private String checkNumber = "";
	private String collect = "";
	private String deliveredTo = "";
	private String etran = "";
	private String freightBill = "";
	private String freightWho = "";
	private String itran = "";
	/**
	 * Nothing in this class stamps the change date or user when a setter runs; they hold only what
	 * a caller sets.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String origin = "";
	private String reldoc = "";
	private BigDecimal termsDiscount = BigDecimal.ZERO;
	/**
	 * Each instance gets its own Integer object holding 0, so a fresh object unboxes to 0 instead
	 * of throwing. Compare two such values with equals, since == tests object identity between
	 * distinct Integer instances.
	 */
	private Integer termsDiscountDay = new Integer(0);
	private BigDecimal termsDiscountPercent = BigDecimal.ZERO;
	/**
	 * Starts at 0 rather than null, unlike the version in AccountsPayableRequestVO.
	 */
	private Integer version = new Integer(0);
	private String customerId = "";
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;
	private BigDecimal apPaidGl = BigDecimal.ZERO;

	/**
	 * Leaves all fields at their declared defaults; no other constructor exists.
	 */
	public AccountsPayableVO() {
	}

	/**
	 * Returns the live set, so changes through the result alter this record's items with no copy
	 * in between.
	 */
	public Set<AccountsPayableItemVO> getAccountsPayableItems() {
		return accountsPayableItems;
	}

	/**
	 * Replaces the set reference; null is stored as given and later read back as null instead of
	 * an empty set.
	 */
	public void setAccountsPayableItems(Set<AccountsPayableItemVO> accountsPayableItems) {
		this.accountsPayableItems = accountsPayableItems;
	}

	public Date getApDate() {
		return apDate;
	}

	public void setApDate(Date apDate) {
		this.apDate = apDate;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	/**
	 * Returns the stored Date itself; because java.util.Date is mutable, calling setTime on the
	 * result changes this record.
	 */
	public Date getApGLDate() {
		return apGLDate;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy.
	 */
	public void setApGLDate(Date apGLDate) {
		this.apGLDate = apGLDate;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	/**
	 * BigDecimal equals also compares scale. With apTotal set to new BigDecimal("5.0"), equals(new
	 * BigDecimal("5.00")) is false while compareTo gives 0.
	 */
	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public String getAprNumber() {
		return aprNumber;
	}

	public void setAprNumber(String aprNumber) {
		this.aprNumber = aprNumber;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	/**
	 * Stores the address object by reference, so the caller and this record then share it; null
	 * clears it.
	 */
	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	/**
	 * Holds whatever the caller set; due is not derived from apTotal and paid here.
	 */
	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Stores the argument unchecked, so null replaces the ZERO default and a later arithmetic call
	 * on the getter's result throws NullPointerException.
	 */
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

	public BigDecimal getPoGrandTotal() {
		return poGrandTotal;
	}

	public void setPoGrandTotal(BigDecimal poGrandTotal) {
		this.poGrandTotal = poGrandTotal;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getVendorPackage() {
		return vendorPackage;
	}

	public void setVendorPackage(String vendorPackage) {
		this.vendorPackage = vendorPackage;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	/**
	 * The subtotal is stored as given; nothing adds it to apTax, apFreight or apDiscount to
	 * produce apTotal.
	 */
	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public String getApNetSet() {
		return apNetSet;
	}

	public void setApNetSet(String apNetSet) {
		this.apNetSet = apNetSet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	/**
	 * The open amount is kept as set and is not reduced when paid or apPaidRcv change.
	 */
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

	public String getApTaxSet() {
		return apTaxSet;
	}

	public void setApTaxSet(String apTaxSet) {
		this.apTaxSet = apTaxSet;
	}

	/**
	 * Returns null on a fresh object, and otherwise the same Date instance passed to setAdate.
	 */
	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	public String getEtran() {
		return etran;
	}

	public void setEtran(String etran) {
		this.etran = etran;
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

	public String getItran() {
		return itran;
	}

	public void setItran(String itran) {
		this.itran = itran;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	/**
	 * Keeps the Date reference passed in, so later edits to that object show through
	 * getLastChangeDate.
	 */
	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public BigDecimal getTermsDiscount() {
		return termsDiscount;
	}

	public void setTermsDiscount(BigDecimal termsDiscount) {
		this.termsDiscount = termsDiscount;
	}

	public Integer getTermsDiscountDay() {
		return termsDiscountDay;
	}

	/**
	 * Accepts null, which replaces the 0 default so that unboxing the getter's result throws
	 * NullPointerException.
	 */
	public void setTermsDiscountDay(Integer termsDiscountDay) {
		this.termsDiscountDay = termsDiscountDay;
	}

	public BigDecimal getTermsDiscountPercent() {
		return termsDiscountPercent;
	}

	public void setTermsDiscountPercent(BigDecimal termsDiscountPercent) {
		this.termsDiscountPercent = termsDiscountPercent;
	}

	public Integer getVersion() {
		return version;
	}

	/**
	 * Any Integer, including null, is stored; no comparison with the previous version takes place
	 * here.
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getCustomerId() {
		return customerId;
	}

	/**
	 * Stored as plain text with no lookup or format check.
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getApGl1Recorded() {
		return apGl1Recorded;
	}

	/**
	 * Like apGl2Paid and apPaidGl, this GL amount starts at zero and is never reconciled against
	 * apTotal or paid inside this class.
	 */
	public void setApGl1Recorded(BigDecimal apGl1Recorded) {
		this.apGl1Recorded = apGl1Recorded;
	}

	public BigDecimal getApGl2Paid() {
		return apGl2Paid;
	}

	public void setApGl2Paid(BigDecimal apGl2Paid) {
		this.apGl2Paid = apGl2Paid;
	}

	public BigDecimal getApPaidGl() {
		return apPaidGl;
	}

	public void setApPaidGl(BigDecimal apPaidGl) {
		this.apPaidGl = apPaidGl;
	}
}
