/*
 * Holds the header of a request for quote: vendor and ship-to details, commercial terms, money
 * totals and the ordered set of its line items. A new instance starts with the current date and
 * time as rfqDate, the status NOT APPROVED, every total at BigDecimal.ZERO and an empty item set;
 * everything else is null until set. Totals such as subTotal, totalTax and grantTotal are plain
 * stored values. Nothing here adds up the items, so whoever changes the items must also set the
 * totals.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;

/**
 * Value object for a request for quote.
 */
public class RequestForQuoteVO extends VO implements Serializable {

	private String buyer;
	private String carrier;
	private String changeOrder;
	private String contact;
	private String currency;
	private Date delivery;
	private String incoterm;
	private String incotermPlacePort;
	private String language;
	private String lastChangeUser;
	private Date pleaseRespondBy;
	private String projectName;
	/**
	 * LinkedHashSet keeps items in the order they were first added. Because RequestForQuoteItemVO
	 * compares only pk, the set rejects a second item with the same key, including a second item
	 * whose pk is still null, and the first one added stays.
	 */
	private LinkedHashSet<RequestForQuoteItemVO> requestForQuoteItem = new LinkedHashSet<RequestForQuoteItemVO>();
	private String requestForQuoteNumber;
	private String requester;
	private String rfqComments;
	/**
	 * Set to the current date and time when the object is constructed, not when any setter runs.
	 */
	private Date rfqDate = new Date();
	/**
	 * Both address objects are held by reference and start null; shipToId and vendorId are
	 * separate strings that are never checked against them.
	 */
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String shipToId;
	private String shipVia;
	/**
	 * Starts as the literal NOT APPROVED; setStatus accepts any string, so no transition rules are
	 * enforced here.
	 */
	private String status = "NOT APPROVED";
	private String terms;
	/**
	 * The setters accept null for every total, so the ZERO defaults hold only for a fresh object;
	 * compare with compareTo, since BigDecimal.equals treats 0 and 0.00 as different.
	 */
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String vendorId;
	private BigDecimal apNet = BigDecimal.ZERO;
	private String billToId;
	private String companyUnitId;
	private String debitAccount;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;

	public RequestForQuoteVO() {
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

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getPleaseRespondBy() {
		return pleaseRespondBy;
	}

	public void setPleaseRespondBy(Date pleaseRespondBy) {
		this.pleaseRespondBy = pleaseRespondBy;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Returns the live set, so adding through it changes this quote; the declared LinkedHashSet
	 * type keeps callers to an ordered set.
	 */
	public LinkedHashSet<RequestForQuoteItemVO> getRequestForQuoteItem() {
		return requestForQuoteItem;
	}

	/**
	 * Stores the given set, or null, without copying it, so two quotes handed the same set share
	 * their items.
	 */
	public void setRequestForQuoteItem(LinkedHashSet<RequestForQuoteItemVO> requestForQuoteItem) {
		this.requestForQuoteItem = requestForQuoteItem;
	}

	public String getRequestForQuoteNumber() {
		return requestForQuoteNumber;
	}

	public void setRequestForQuoteNumber(String requestForQuoteNumber) {
		this.requestForQuoteNumber = requestForQuoteNumber;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getRfqComments() {
		return rfqComments;
	}

	public void setRfqComments(String rfqComments) {
		this.rfqComments = rfqComments;
	}

	public Date getRfqDate() {
		return rfqDate;
	}

	public void setRfqDate(Date rfqDate) {
		this.rfqDate = rfqDate;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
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

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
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

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	/**
	 * grantTotal is whatever the caller last stored; it is not recomputed from subTotal, totalTax
	 * and totalFreight.
	 */
	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}
}
