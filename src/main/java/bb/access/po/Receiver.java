/*
 * Holds one receiving record against a purchase order as a mutable bean: vendor and document
 * references, dates, a block of accounts-payable amounts, discount, tax and freight totals,
 * payment fields, audit fields and a typed set of ReceiverItem lines. No method computes anything;
 * totals such as subTotal, grantTotal, apOpen and due are stored exactly as set, so callers must
 * keep them consistent. Strings start as "" and amounts as zero, except exchange, which starts at
 * one, while receiverNumber, every Date field and vendorAddressInfo start null. Identity rests on
 * receiverNumber alone through equals and hashCode; toString is not overridden here.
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
 * Persistent receiver, kept in table por.
 */
public class Receiver extends PO implements Serializable {

	/**
	 * The key, with no default, so receivers not yet numbered all compare equal and share one hash
	 * code.
	 */
	private String receiverNumber;
	private String purchaseOrderNumber = "";
	private String vendorId = "";
	/**
	 * Like every Date field here, it has no default and reads null until set, unlike the String
	 * fields around it.
	 */
	private Date dateReceived;
	private String receivedBy = "";
	private String accountPayableNumber = "";
	private String buyer = "";
	private String currency = "";
	/**
	 * The only amount that defaults to one rather than zero, so a fresh receiver holds a neutral
	 * rate: an amount multiplied by it is unchanged and dividing by it cannot hit zero unless a
	 * caller sets zero.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	private String status = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	/**
	 * Stored apart from subTotal, totalDiscount, totalTax and totalFreight; nothing here
	 * recomputes it when any of those change.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	/**
	 * The amounts from apReceived through apGl2Paid are separate stored figures with no relation
	 * enforced between them; apOpen, for example, is not kept equal to any difference of the
	 * others.
	 */
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apPaidReceived = BigDecimal.ZERO;
	private BigDecimal apPaidGl = BigDecimal.ZERO;
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;
	private String apNetSet = "";
	private String apTaxSet = "";
	private String bp = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String coComments = "";
	private String comments = "";
	private String privateNotes = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private String declarationNumber = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	/**
	 * A primitive int, so it starts at 0 and can never be null, unlike the String and Date audit
	 * fields beside it; nothing here increments it.
	 */
	private int lastChangeTimes;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private Date adate;
	private String projectName = "";
	private String requester = "";
	private String relatedDoc = "";
	private String shippedVia = "";
	private String terms = "";
	private String tracking = "";
	private String vendorInvoice = "";
	private Date vendorInvoiceDate;
	private String vendorPackage = "";
	private Date vendorShipDate;
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private String checkNo = "";
	private String deliveredTo = "";
	/**
	 * due and paid are independent figures; paying does not lower due here, and paydate stays null
	 * until set.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	private Date paydate;
	/**
	 * An address holder with no default, kept separately from vendorId; nothing here keeps the two
	 * in step.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	/**
	 * A typed set starting empty, so only ReceiverItem instances can be added without an unchecked
	 * cast; how many lines it holds never affects equality.
	 */
	private Set<ReceiverItem> receiverItem = new HashSet<ReceiverItem>();

	public Receiver() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	/**
	 * Like every setter here, this stores exactly what it is given, null included, with no copy or
	 * check.
	 */
	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Returns one for a receiver whose rate was never set.
	 */
	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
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

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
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

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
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

	/**
	 * Returns 0 for a new receiver, since the primitive field has no other default.
	 */
	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	/**
	 * Accepts any int, negative included; no range is enforced.
	 */
	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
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

	public Date getVendorShipDate() {
		return vendorShipDate;
	}

	public void setVendorShipDate(Date vendorShipDate) {
		this.vendorShipDate = vendorShipDate;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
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

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	/**
	 * Returns the live set rather than a copy, so callers adding lines change this receiver
	 * directly.
	 */
	public Set<ReceiverItem> getReceiverItem() {
		return receiverItem;
	}

	/**
	 * Keeps the caller's set by reference; passing null makes getReceiverItem return null
	 * afterward.
	 */
	public void setReceiverItem(Set<ReceiverItem> receiverItem) {
		this.receiverItem = receiverItem;
	}

	/**
	 * The instanceof test gives false for null and other types, and a subclass with the same
	 * number compares equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Receiver))
			return false;
		Receiver castOther = (Receiver) other;
		// EqualsBuilder counts two null numbers as equal, so this returns true for any two
		// receivers still lacking receiverNumber.
		return new EqualsBuilder().append(getReceiverNumber(), castOther.getReceiverNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Seeded with 17 and multiplier 37, so a null receiverNumber yields 17 × 37 = 629, and a
		// set number adds its String hash, keeping this in line with equals.
		return new HashCodeBuilder().append(getReceiverNumber()).toHashCode();
	}
}
