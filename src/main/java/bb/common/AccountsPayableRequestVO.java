/*
 * Carries the header of an accounts payable request together with the set of its request items, as
 * plain state read and written through getter and setter pairs. No method computes anything:
 * totals, discounts, open and paid amounts are held exactly as callers set them and are not
 * derived from the items or from each other. String fields start empty and amount fields start at
 * BigDecimal.ZERO, so they read back non-null on a fresh object. Dates, the two Integer fields and
 * the nested address and employee objects stay null until set. The item set, the dates and the
 * nested objects are stored and returned by reference, so callers share them with this object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for accounts payable request.
 */
public class AccountsPayableRequestVO extends VO implements Serializable {

	/**
	 * Starts as an empty HashSet so a new request can take items without first calling a setter.
	 * Membership and duplicate detection rely on the item class's equals and hashCode, so an item
	 * whose hashed fields change after it is added may no longer be found by contains or remove.
	 */
	private Set<AccountsPayableRequestItemVO> accountsPayableRequestItems = new HashSet<>();
	/**
	 * Amounts start at the shared BigDecimal.ZERO constant; BigDecimal is immutable, so instances
	 * never see each other's changes through it.
	 */
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apFreight = BigDecimal.ZERO;
	/**
	 * Dates have no default and read back null until set.
	 */
	private Date apGlDate;
	private BigDecimal apNet = BigDecimal.ZERO;
	/**
	 * Text fields start as the empty string rather than null, so a fresh object can be
	 * concatenated or compared with equals without a null check, until a setter stores null.
	 */
	private String apNetSet = "";
	private String apNumber = "";
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apPaidRcv = BigDecimal.ZERO;
	private BigDecimal apRecieved = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private String apTaxSet = "";
	private BigDecimal apTotal = BigDecimal.ZERO;
	private Date aprDate;
	private String aprNumber = "";
	private String batch = "";
	private String bp = "";
	private String buyer = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String checkNumber = "";
	private String coComments = "";
	private String collect = "";
	private String comments = "";
	private String companyUnitId = "";
	private String currency = "";
	/**
	 * Null until set, so callers check it before dereferencing.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private Date datePaid;
	private Date dateReceived;
	private String deliveredTo = "";
	private BigDecimal due = BigDecimal.ZERO;
	/**
	 * Also null on a fresh object, like the address above.
	 */
	private EmployeeCardVO employee;
	private String etran = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private String freightBill = "";
	private String freightWho = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String itran = "";
	private String notes = "";
	private String origin = "";
	private Date payDate;
	private BigDecimal poGrandTotal = BigDecimal.ZERO;
	private String poNumber = "";
	private String project = "";
	private String receivedBy = "";
	private String receiverNumber = "";
	private String reldoc = "";
	private String requestor = "";
	private String shippedVia = "";
	private String status = "";
	private String terms = "";
	private BigDecimal termsDiscount = BigDecimal.ZERO;
	/**
	 * Unlike the amount fields this Integer has no default, so unboxing it into an int on a fresh
	 * object throws NullPointerException.
	 */
	private Integer termsDiscountDay;
	private BigDecimal termsDiscountPercent = BigDecimal.ZERO;
	private String tracking = "";
	private String vendorId = "";
	private String vendorInvoice = "";
	private Date vendorInvoiceDate;
	private String vendorPackage = "";
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	/**
	 * Null until set; AccountsPayableVO starts its counterpart at 0, so code copying between the
	 * two cannot rely on either starting value.
	 */
	private Integer version;

	/**
	 * Leaves every field at its declared default; no constructor takes values.
	 */
	public AccountsPayableRequestVO() {
	}

	/**
	 * Returns the live set, not a copy: adding or removing through the result changes this
	 * request's items directly.
	 */
	public Set<AccountsPayableRequestItemVO> getAccountsPayableRequestItems() {
		return accountsPayableRequestItems;
	}

	/**
	 * Replaces the set reference outright, so the previous set is dropped and the passed set is
	 * shared with the caller. Null is stored as given, after which getAccountsPayableRequestItems
	 * returns null.
	 */
	public void setAccountsPayableRequestItems(Set<AccountsPayableRequestItemVO> accountsPayableRequestItems) {
		this.accountsPayableRequestItems = accountsPayableRequestItems;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	/**
	 * Like every setter here it stores the argument without validation, so null or a negative
	 * amount replaces the ZERO default as is.
	 */
	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	/**
	 * Returns the stored Date itself; java.util.Date is mutable, so calling setTime on the result
	 * changes this object's value too.
	 */
	public Date getApGlDate() {
		return apGlDate;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that Date show up here.
	 */
	public void setApGlDate(Date apGlDate) {
		this.apGlDate = apGlDate;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public String getApNetSet() {
		return apNetSet;
	}

	public void setApNetSet(String apNetSet) {
		this.apNetSet = apNetSet;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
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

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public String getApTaxSet() {
		return apTaxSet;
	}

	public void setApTaxSet(String apTaxSet) {
		this.apTaxSet = apTaxSet;
	}

	/**
	 * BigDecimal equals compares scale as well as value. After setApTotal(new
	 * BigDecimal("10.00")), getApTotal().equals(BigDecimal.TEN) is false while compareTo returns
	 * 0, so compare read-back amounts with compareTo.
	 */
	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public Date getAprDate() {
		return aprDate;
	}

	public void setAprDate(Date aprDate) {
		this.aprDate = aprDate;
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

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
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
	 * Stores the nested object by reference, so changes made to it afterwards through the caller's
	 * handle are visible here.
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

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	/**
	 * Returns the stored amount as set; it is not derived from apTotal, apPaidRcv or any other
	 * field.
	 */
	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public EmployeeCardVO getEmployee() {
		return employee;
	}

	public void setEmployee(EmployeeCardVO employee) {
		this.employee = employee;
	}

	public String getEtran() {
		return etran;
	}

	public void setEtran(String etran) {
		this.etran = etran;
	}

	/**
	 * Starts at zero and, like the other amounts, is never checked, so a rate read from a fresh
	 * object is zero until set.
	 */
	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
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

	public String getItran() {
		return itran;
	}

	public void setItran(String itran) {
		this.itran = itran;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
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

	public BigDecimal getTermsDiscount() {
		return termsDiscount;
	}

	public void setTermsDiscount(BigDecimal termsDiscount) {
		this.termsDiscount = termsDiscount;
	}

	/**
	 * Returns null on a fresh object; see the field default.
	 */
	public Integer getTermsDiscountDay() {
		return termsDiscountDay;
	}

	public void setTermsDiscountDay(Integer termsDiscountDay) {
		this.termsDiscountDay = termsDiscountDay;
	}

	public BigDecimal getTermsDiscountPercent() {
		return termsDiscountPercent;
	}

	/**
	 * Stored with whatever scale the caller used; nothing here combines it with termsDiscount or
	 * termsDiscountDay.
	 */
	public void setTermsDiscountPercent(BigDecimal termsDiscountPercent) {
		this.termsDiscountPercent = termsDiscountPercent;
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

	public Integer getVersion() {
		return version;
	}

	/**
	 * Accepts null as well as any number; nothing here compares it with the current value.
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}
}
