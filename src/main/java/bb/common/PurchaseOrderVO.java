/*
 * Holds the state of one purchase order as a value object: header identifiers, party and shipping
 * codes, dates, monetary totals and payables figures, the order's item, boilerplate and document
 * sets, and three address records. Each property is a plain field behind a getter and setter with
 * no validation or recomputation, so callers keep related figures consistent. Identity rests on
 * purchaseOrderNumber alone, since equals, hashCode, toString and uniqueStr read only that field.
 * Set it before the object goes into a hashed collection and leave it unchanged while the object
 * is there.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * This class represents the basic state of a purchase order, identified by
 * its purchaseOrderNumber, and its association with the PurchaseOrderItemVO
 * class through the optional-one-to-many role.
 *
 */

public class PurchaseOrderVO extends VO implements Serializable {

	/**
	 * The identity key starts null, unlike most string fields. Until it is set, equality and
	 * hashing treat the order as numberless.
	 */
	private String purchaseOrderNumber;
	/**
	 * String fields start as "" so readers can compare or concatenate without null checks. Once a
	 * setter is passed null, that guarantee no longer holds.
	 */
	private String lastChangeUser = "";
	/**
	 * These two dates have no initializer and stay null until set. dateRequired, original, actual
	 * and poDate below start with a value instead.
	 */
	private Date lastChangeDate;
	private Date adate;
	private String origin = "";
	private String apNetSet = "";
	private String apTaxSet = "";
	/**
	 * Amounts start at the shared immutable BigDecimal.ZERO, so a fresh order reads as zero and
	 * BigDecimal arithmetic on it needs no null guard. Setters replace the reference and never
	 * change the value in place.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal apPaidReceived = BigDecimal.ZERO;
	private BigDecimal apPaidGl = BigDecimal.ZERO;
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;

	/**
	 * appNumber and the prepayment amounts below follow the same defaults as the other fields:
	 * empty text and zero.
	 */
	private String appNumber = "";
	private BigDecimal apPrepay = BigDecimal.ZERO;
	private BigDecimal apPrepayDue = BigDecimal.ZERO; // 해당 발주의 좌변 입금
														// due
	private BigDecimal apPrepayGl = BigDecimal.ZERO; // 해당 발주의 좌변 입금 gl
	private BigDecimal apPrepayApply = BigDecimal.ZERO;

	/**
	 * The change-order counter is kept as text, so a value like "00" keeps its leading zero. Any
	 * arithmetic on it needs parsing first.
	 */
	private String changeOrder = "00";
	private String vendorId = ""; // vendorVO Info
	private String billToId = ""; // billAddInfoVO
	private String contact = "";
	private String salesOrderNumber = "";
	/**
	 * A new order starts with the status text "NOT APPROVED". setStatus accepts any string, so
	 * this class enforces no set of allowed values.
	 */
	private String status = "NOT APPROVED";
	private String shippingStatus = "";
	/**
	 * approvedDate and acknowledgeDate start null. Nothing here sets them when status changes.
	 */
	private Date approvedDate;
	private String approvedBy = "";
	private Date acknowledgeDate;
	/**
	 * dateRequired, original, actual and poDate each get their own call to
	 * BB2TimeFactory.getBB2Time() while the instance is built, in declaration order.
	 */
	private Date dateRequired = BB2TimeFactory.getBB2Time();
	/**
	 * Stored as a byte, so it holds only -128 to 127.
	 */
	private byte delayDays = 0;
	private String priority = "";
	private Date original = BB2TimeFactory.getBB2Time();
	private Date actual = BB2TimeFactory.getBB2Time();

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
	 * This is the only numeric field that starts at BigDecimal.ONE rather than zero.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	private String terms = "";
	private Date poDate = BB2TimeFactory.getBB2Time();
	/**
	 * contractDate starts null, unlike poDate just above.
	 */
	private Date contractDate;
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

	private String coComments = ""; // document insert comments

	private String vendorSalesOrder = ""; // vendor sales order
	private String vendorAcknowledge = ""; // vendorAcknowledge code, acknowledge_code

	/**
	 * Defaults to the text "0", not "", so an unset unit reads as "0".
	 */
	private String companyUnitId = "0";
	/**
	 * Starts at 0. Nothing in this class increments it, so callers must set each new count.
	 */
	private int lastChangeTimes = 0;

	// purchase order request
	private boolean hold = false;
	private String poRequestionNumber = "";

	// purchase method and budget amount
	private BigDecimal budgetAmount = BigDecimal.ZERO;
	/**
	 * The budget amount starts at zero and is never compared here with any order total.
	 */
	private String purchaseMethod = "";

	private String poType = "";

	/**
	 * submitDate stays null until setSubmitDate is called.
	 */
	private Date submitDate; // PO SUBMIT DATE

	// address info of the vendor, ship-to and bill-to parties
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	/**
	 * All three address records start null, so getVendorAddressInfo, getShipToAddressInfo and
	 * getBillToAddressInfo can return null and readers must check.
	 */
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private CustomerVendorAddressInfoVO billToAddressInfo;

	// one-to-many with PurchaseOrderItemVO
	private Set<PurchaseOrderItemVO> purchaseOrderItem = new HashSet<>();

	/**
	 * boilerplates and purchaseOrderDocuments are raw Sets. Any element type can be added, and
	 * readers must cast what they take out.
	 */
	private Set boilerplates = new HashSet();

	private Set purchaseOrderDocuments = new HashSet();

	/**
	 * Builds an order from the field initializers alone: empty strings, zero amounts,
	 * factory-supplied dates, empty sets and null keys, dates and addresses as noted above.
	 */
	public PurchaseOrderVO() {
	}

	public String getPurchaseOrderNumber() {
		return this.purchaseOrderNumber;
	}

	/**
	 * This sets the identity key. Changing it while the order sits in a HashSet or serves as a
	 * HashMap key leaves the order under its old hash, so lookups stop finding it.
	 */
	public void setPurchaseOrderNumber(String newPurchaseOrderNumber) {
		this.purchaseOrderNumber = newPurchaseOrderNumber;
	}

	public String getLastChangeUser() {
		return this.lastChangeUser;
	}

	public void setLastChangeUser(String newLastChangeUser) {
		this.lastChangeUser = newLastChangeUser;
	}

	public Date getLastChangeDate() {
		return this.lastChangeDate;
	}

	public void setLastChangeDate(Date newLastChangeDate) {
		this.lastChangeDate = newLastChangeDate;
	}

	public Date getAdate() {
		return this.adate;
	}

	public void setAdate(Date newAdate) {
		this.adate = newAdate;
	}

	public String getOrigin() {
		return this.origin;
	}

	public void setOrigin(String newOrigin) {
		this.origin = newOrigin;
	}

	public String getApNetSet() {
		return this.apNetSet;
	}

	public void setApNetSet(String newapNetSet) {
		this.apNetSet = newapNetSet;
	}

	public String getApTaxSet() {
		return this.apTaxSet;
	}

	public void setApTaxSet(String newapTaxSet) {
		this.apTaxSet = newapTaxSet;
	}

	public BigDecimal getSubTotal() {
		return this.subTotal;
	}

	/**
	 * Stores the value as given. grantTotal, apNet and the other totals are not recomputed from
	 * it.
	 */
	public void setSubTotal(BigDecimal newsubTotal) {
		this.subTotal = newsubTotal;
	}

	public BigDecimal getTotalDiscount() {
		return this.totalDiscount;
	}

	public void setTotalDiscount(BigDecimal newtotalDiscount) {
		this.totalDiscount = newtotalDiscount;
	}

	public BigDecimal getApNet() {
		return this.apNet;
	}

	public void setApNet(BigDecimal newapNet) {
		this.apNet = newapNet;
	}

	public BigDecimal getApReceived() {
		return this.apReceived;
	}

	public void setApReceived(BigDecimal newapReceived) {
		this.apReceived = newapReceived;
	}

	public BigDecimal getApOpen() {
		return this.apOpen;
	}

	public void setApOpen(BigDecimal newapOpen) {
		this.apOpen = newapOpen;
	}

	public BigDecimal getTotalTax() {
		return this.totalTax;
	}

	public void setTotalTax(BigDecimal newtotalTax) {
		this.totalTax = newtotalTax;
	}

	public BigDecimal getTotalFreight() {
		return this.totalFreight;
	}

	public void setTotalFreight(BigDecimal newtotalFreight) {
		this.totalFreight = newtotalFreight;
	}

	/**
	 * Returns the stored figure. It is not derived here from subTotal, totalDiscount, totalTax and
	 * totalFreight.
	 */
	public BigDecimal getGrantTotal() {
		return this.grantTotal;
	}

	public void setGrantTotal(BigDecimal newgrantTotal) {
		this.grantTotal = newgrantTotal;
	}

	public BigDecimal getApPaidReceived() {
		return this.apPaidReceived;
	}

	public void setApPaidReceived(BigDecimal newapPaidReceived) {
		this.apPaidReceived = newapPaidReceived;
	}

	public BigDecimal getApPaidGl() {
		return this.apPaidGl;
	}

	public void setApPaidGl(BigDecimal newapPaidGl) {
		this.apPaidGl = newapPaidGl;
	}

	public BigDecimal getApGl1Recorded() {
		return this.apGl1Recorded;
	}

	public void setApGl1Recorded(BigDecimal newapGl1Recorded) {
		this.apGl1Recorded = newapGl1Recorded;
	}

	public BigDecimal getApGl2Paid() {
		return this.apGl2Paid;
	}

	public void setApGl2Paid(BigDecimal newapGl2Paid) {
		this.apGl2Paid = newapGl2Paid;
	}

	public String getChangeOrder() {
		return this.changeOrder;
	}

	public void setChangeOrder(String newChangeOrder) {
		this.changeOrder = newChangeOrder;
	}

	public String getVendorId() {
		return this.vendorId;
	}

	public void setVendorId(String newVendorId) {
		this.vendorId = newVendorId;
	}

	public String getBillToId() {
		return this.billToId;
	}

	public void setBillToId(String newBillToId) {
		this.billToId = newBillToId;
	}

	public String getContact() {
		return this.contact;
	}

	public void setContact(String newContact) {
		this.contact = newContact;
	}

	public String getSalesOrderNumber() {
		return this.salesOrderNumber;
	}

	public void setSalesOrderNumber(String newSalesOrderNumber) {
		this.salesOrderNumber = newSalesOrderNumber;
	}

	public String getStatus() {
		return this.status;
	}

	/**
	 * Changes only the status text. approvedDate and approvedBy are left as they are.
	 */
	public void setStatus(String newStatus) {
		this.status = newStatus;
	}

	public Date getApprovedDate() {
		return this.approvedDate;
	}

	public void setApprovedDate(Date newApprovedDate) {
		this.approvedDate = newApprovedDate;
	}

	public String getApprovedBy() {
		return this.approvedBy;
	}

	public void setApprovedBy(String newApprovedBy) {
		this.approvedBy = newApprovedBy;
	}

	public Date getDateRequired() {
		return this.dateRequired;
	}

	public void setDateRequired(Date newDateRequired) {
		this.dateRequired = newDateRequired;
	}

	public byte getDelayDays() {
		return this.delayDays;
	}

	/**
	 * A caller holding an int must cast it to byte, and a cast wraps out-of-range values: (byte)
	 * 200 gives 200 - 256 = -56.
	 */
	public void setDelayDays(byte newDelayDays) {
		this.delayDays = newDelayDays;
	}

	public String getPriority() {
		return this.priority;
	}

	public void setPriority(String newPriority) {
		this.priority = newPriority;
	}

	public Date getOriginal() {
		return this.original;
	}

	public void setOriginal(Date newOriginal) {
		this.original = newOriginal;
	}

	public Date getActual() {
		return this.actual;
	}

	public void setActual(Date newActual) {
		this.actual = newActual;
	}

	public String getShipToId() {
		return this.shipToId;
	}

	public void setShipToId(String newShipToId) {
		this.shipToId = newShipToId;
	}

	public String getShipVia() {
		return this.shipVia;
	}

	public void setShipVia(String newShipVia) {
		this.shipVia = newShipVia;
	}

	public String getCarrier() {
		return this.carrier;
	}

	public void setCarrier(String newCarrier) {
		this.carrier = newCarrier;
	}

	public String getCarrierAccount() {
		return this.carrierAccount;
	}

	public void setCarrierAccount(String newCarrierAccount) {
		this.carrierAccount = newCarrierAccount;
	}

	public String getIncoterm() {
		return this.incoterm;
	}

	public void setIncoterm(String newIncoterm) {
		this.incoterm = newIncoterm;
	}

	public String getIncotermPlacePort() {
		return this.incotermPlacePort;
	}

	public void setIncotermPlacePort(String newIncotermPlacePort) {
		this.incotermPlacePort = newIncotermPlacePort;
	}

	public String getLocate() {
		return this.locate;
	}

	public void setLocate(String newLocate) {
		this.locate = newLocate;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String newLanguage) {
		this.language = newLanguage;
	}

	public String getCurrency() {
		return this.currency;
	}

	public void setCurrency(String newCurrency) {
		this.currency = newCurrency;
	}

	public String getTerms() {
		return this.terms;
	}

	public void setTerms(String newTerms) {
		this.terms = newTerms;
	}

	public Date getPoDate() {
		return this.poDate;
	}

	public void setPoDate(Date newPoDate) {
		this.poDate = newPoDate;
	}

	public String getBuyer() {
		return this.buyer;
	}

	public void setBuyer(String newBuyer) {
		this.buyer = newBuyer;
	}

	public String getBuyerGroup() {
		return this.buyerGroup;
	}

	public void setBuyerGroup(String newBuyerGroup) {
		this.buyerGroup = newBuyerGroup;
	}

	public String getRequester() {
		return this.requester;
	}

	public void setRequester(String newRequester) {
		this.requester = newRequester;
	}

	public String getProjectName() {
		return this.projectName;
	}

	public void setProjectName(String newProjectName) {
		this.projectName = newProjectName;
	}

	public String getRelatedDoc() {
		return this.relatedDoc;
	}

	public void setRelatedDoc(String newRelatedDoc) {
		this.relatedDoc = newRelatedDoc;
	}

	public String getDebitAccount() {
		return this.debitAccount;
	}

	public void setDebitAccount(String newDebitAccount) {
		this.debitAccount = newDebitAccount;
	}

	public String getBp() {
		return this.bp;
	}

	public void setBp(String newBp) {
		this.bp = newBp;
	}

	public String getPurchaseOrderComments() {
		return this.purchaseOrderComments;
	}

	public void setPurchaseOrderComments(String newPurchaseOrderComments) {
		this.purchaseOrderComments = newPurchaseOrderComments;
	}

	public String getPurchaseOrderPrivateNotes() {
		return purchaseOrderPrivateNotes;
	}

	public void setPurchaseOrderPrivateNotes(String purchaseOrderPrivateNotes) {
		this.purchaseOrderPrivateNotes = purchaseOrderPrivateNotes;
	}

	public int getLastChangeTimes() {
		return this.lastChangeTimes;
	}

	public void setLastChangeTimes(int newLastChangeTimes) {
		this.lastChangeTimes = newLastChangeTimes;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing items here changes this order's
	 * items directly.
	 */
	public Set<PurchaseOrderItemVO> getPurchaseOrderItem() {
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
	 * Keeps the caller's set reference, so later changes the caller makes to that set show through
	 * this order. Passing null makes the getter return null.
	 */
	public void setPurchaseOrderItem(Set<PurchaseOrderItemVO> purchaseOrderItem) {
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

	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	@Override
	public String toString() {
		// Only the order number is printed, in ToStringBuilder's default style, so two orders with
		// different totals print alike when their numbers match.
		return new ToStringBuilder(this).append("purchaseOrderNumber", getPurchaseOrderNumber())
				.toString();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false. Subclass instances pass
		// this test and can equal a plain PurchaseOrderVO.
		if (!(other instanceof PurchaseOrderVO))
			return false;
		PurchaseOrderVO castOther = (PurchaseOrderVO) other;
		// EqualsBuilder treats two null numbers as equal. Two fresh orders with no number set
		// therefore compare equal, and a HashSet keeps only one of them.
		return new EqualsBuilder().append(this.getPurchaseOrderNumber(),
				castOther.getPurchaseOrderNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, so equal orders always share a hash.
		// A null number hashes to one fixed value.
		return new HashCodeBuilder().append(getPurchaseOrderNumber()).toHashCode();
	}

	@Override
	public String uniqueStr() {
		// The key is built from the runtime class name plus the number, so an order numbered P-100
		// gives "bb.common.PurchaseOrderVO#P-100", and a subclass gives a different key even when
		// equals is true. With no number set, concatenation yields "...#null".
		return this.getClass().getName() + "#" + getPurchaseOrderNumber();
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	/**
	 * Replaces the BigDecimal.ONE default. Passing null leaves the field null for every later
	 * reader.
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
	 * Stores the given set by reference, the same way setBoilerplates does.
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
		// Stores the figure as given. apPrepay and apPrepayApply are not adjusted to match it.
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

	public boolean isHold() {
		return hold;
	}

	/**
	 * Sets the hold flag, which starts false. Nothing in this class checks it before other setters
	 * run.
	 */
	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public String getPoRequestionNumber() {
		return poRequestionNumber;
	}

	public void setPoRequestionNumber(String poRequestionNumber) {
		this.poRequestionNumber = poRequestionNumber;
	}

	public BigDecimal getBudgetAmount() {
		return budgetAmount;
	}

	/**
	 * Stores the budget as given, with no check against grantTotal or subTotal.
	 */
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

	/**
	 * Stores the type text as given. The default is "" and no value list is enforced.
	 */
	public void setPoType(String poType) {
		this.poType = poType;
	}

}
