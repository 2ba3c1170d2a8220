/*
 * Serializable value object for one receiver, holding the order and vendor it came from, its
 * dates, currency and totals, its notes, and the set of its ReceiverItemVO items. Every member is
 * a plain field whose getter and setter store and return the value as given, with no validation
 * and no computed totals. Items are kept in a HashSet, so membership follows ReceiverItemVO
 * equality, which looks only at each item's pk.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a receiver.
 */
public class ReceiverVO extends VO implements Serializable {

	private String accountPayableNumber;
	private String bp;
	private String buyer;
	private String carrier;
	private String carrierAccount;
	private String changeOrder;
	private String coComments;
	private String comments;
	private String companyUnitId;
	private String currency;
	/**
	 * java.util.Date is mutable and kept by reference, so the getter hands out the same object the
	 * setter received.
	 */
	private Date dateReceived;
	private String debitAccount;
	private String declarationNumber;
	/**
	 * BigDecimal amounts are null until set, and nothing here checks that the totals agree with
	 * one another or with the items.
	 */
	private BigDecimal exchange;
	private BigDecimal grantTotal;
	private String incoterm;
	private String incotermPlacePort;
	/**
	 * Integer rather than int, so it reads null instead of 0 when never set.
	 */
	private Integer lastChangeTimes;
	private String privateNotes;
	private String projectName;
	private String purchaseOrderNumber;
	private String receivedBy;
	/**
	 * Starts as an empty HashSet, so getReceiverItem on a new object returns a usable set rather
	 * than null.
	 */
	private Set<ReceiverItemVO> receiverItem = new HashSet<ReceiverItemVO>();
	private String receiverNumber;
	private String requester;
	private String shippedVia;
	/**
	 * Free text with no check against a fixed list of values; null is accepted.
	 */
	private String status;
	private BigDecimal subTotal;
	private String terms;
	private BigDecimal totalFreight;
	private BigDecimal totalTax;
	private String tracking;
	/**
	 * The setter stores the given object itself.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String vendorId;
	private String vendorInvoice;
	private Date vendorInvoiceDate;
	private String vendorPackage;
	private Date vendorShipDate;
	private BigDecimal vendorTotal;

	public ReceiverVO() {
	}

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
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

	public String getDeclarationNumber() {
		return declarationNumber;
	}

	public void setDeclarationNumber(String declarationNumber) {
		this.declarationNumber = declarationNumber;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	/**
	 * The exchange value is stored as given; this class performs no conversion with it.
	 */
	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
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

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	/**
	 * Boxed so that an unset count stays null; unboxing it when it was never set throws a
	 * NullPointerException.
	 */
	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	/**
	 * Returns the live set, so items added or removed through it change this receiver directly.
	 */
	public Set<ReceiverItemVO> getReceiverItem() {
		return receiverItem;
	}

	/**
	 * Takes the caller's set as is and drops the initial empty set; the new set may be null or
	 * another Set type. An item whose pk changes after being added can no longer be found in a
	 * hash-based set.
	 */
	public void setReceiverItem(Set<ReceiverItemVO> receiverItem) {
		this.receiverItem = receiverItem;
	}

	/**
	 * Kept as its own field; nothing here ties it to the receiverNumber inside each item's
	 * ReceiverItemPK.
	 */
	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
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

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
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

	/**
	 * Like dateReceived, the Date passed in is stored itself, so later changes by the caller show
	 * through the getter.
	 */
	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getVendorPackage() {
		return vendorPackage;
	}

	public void setVendorPackage(String vendorPackage) {
		this.vendorPackage = vendorPackage;
	}

	public Date getVendorShipDate() {
		return vendorShipDate;
	}

	public void setVendorShipDate(Date vendorShipDate) {
		this.vendorShipDate = vendorShipDate;
	}

	/**
	 * Stored as given and not derived from subTotal, totalTax, totalFreight or grantTotal.
	 */
	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}
}
