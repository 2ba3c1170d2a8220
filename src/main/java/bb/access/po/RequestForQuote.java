/*
 * Carries one request for quote header: parties and addresses by id, delivery and response dates,
 * commercial terms, money totals, an approval stamp and its set of RequestForQuoteItem lines.
 * Every value passes through a plain getter and setter. No total is summed from the items, and no
 * status change is checked here. equals and hashCode read requestForQuoteNumber alone, so the
 * header is identified by that number regardless of its other contents.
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
 * Persistent request for quote, kept in table RequestForQuote.
 */
public class RequestForQuote extends PO implements Serializable {

	/**
	 * Starts null, unlike most text fields. It is the only identity value, so keep it fixed while
	 * the object sits in a hash-based collection.
	 */
	private String requestForQuoteNumber;
	private String buyer = "";
	private String carrier = "";
	private String changeOrder = "";
	private String contact = "";
	private String currency = "";
	/**
	 * Every date field except rfqDate starts null, so code that formats delivery, pleaseRespondBy,
	 * lastChangeDate or approvedDate has to handle a missing value.
	 */
	private Date delivery;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String language = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private Date pleaseRespondBy;
	private String projectName = "";
	private String requester = "";
	private String rfqComments = "";
	/**
	 * Stamped with the moment the object is constructed, and kept only until setRfqDate replaces
	 * it.
	 */
	private Date rfqDate = new Date();
	private String shipToId = "";
	private String shipVia = "";
	private String status = "";
	private String terms = "";
	/**
	 * Money fields start at zero, so totals read as 0 rather than null. subTotal, totalTax,
	 * totalFreight, apNet and grantTotal are stored independently; for example, setting subTotal
	 * to 100 and totalTax to 8 leaves grantTotal at zero until it is set.
	 */
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private String vendorId = "";
	private BigDecimal apNet = BigDecimal.ZERO;
	private String billToId = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	/**
	 * approvedBy starts empty and approvedDate starts null. Nothing here sets them together, so
	 * one can be filled while the other is still blank.
	 */
	private String approvedBy = "";
	private Date approvedDate;
	/**
	 * Both address summaries start null and are held by reference. Here, vendorAddressInfo is not
	 * looked up from vendorId, and shipToAddressInfo is not looked up from shipToId.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	/**
	 * Starts as an empty HashSet. The getter hands back this same set, and the setter swaps in the
	 * caller's set without copying, so both sides see later changes.
	 */
	private Set<RequestForQuoteItem> requestForQuoteItem = new HashSet<RequestForQuoteItem>();

	public RequestForQuote() {
	}

	public String getRequestForQuoteNumber() {
		return requestForQuoteNumber;
	}

	public void setRequestForQuoteNumber(String requestForQuoteNumber) {
		this.requestForQuoteNumber = requestForQuoteNumber;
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

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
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

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public Set<RequestForQuoteItem> getRequestForQuoteItem() {
		return requestForQuoteItem;
	}

	public void setRequestForQuoteItem(Set<RequestForQuoteItem> requestForQuoteItem) {
		this.requestForQuoteItem = requestForQuoteItem;
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null and for other types, while a subclass instance with the same
		// number compares equal.
		if (!(other instanceof RequestForQuote))
			return false;
		RequestForQuote castOther = (RequestForQuote) other;
		// Two requests that both lack a number are equal, because EqualsBuilder treats a pair of
		// nulls as a match.
		return new EqualsBuilder().append(getRequestForQuoteNumber(), castOther.getRequestForQuoteNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same single number that equals compares, so equal requests produce the same
		// hash.
		return new HashCodeBuilder().append(getRequestForQuoteNumber()).toHashCode();
	}
}
