/*
 * Holds one return to vendor as a mutable bean: vendor and ship-to references, header text, dates,
 * money totals, two address objects and a typed set of its items. Almost every field starts as an
 * empty string or zero, so a new object reads as blank rather than null; the date fields and
 * address objects have no default. Identity is the return number alone: equals and hashCode read
 * only getReturnToVendorNumber, and toString is not overridden here.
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
 * Persistent return to vendor, kept in table ReturnToVendor.
 */
public class ReturnToVendor extends PO implements Serializable {

	/**
	 * Key of the return and the only string without a default. While it is null, all unnumbered
	 * returns compare equal and hash to 629, so several of them in one HashSet collapse into one.
	 * Set it before hashing and keep it fixed afterwards.
	 */
	private String returnToVendorNumber;
	/**
	 * Money values start at BigDecimal.ZERO and are stored as set. Nothing here sums the items
	 * into subTotal, totalTax, totalFreight or grantTotal.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private String bp = "";
	private String buyer = "";
	private String carrier = "";
	private String changeOrder = "";
	private String contact = "";
	private String currency = "";
	/**
	 * This date, like approvedDate, rtvDate and lastChangeDate, starts null, unlike the text and
	 * money fields.
	 */
	private Date dateRequired;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String project = "";
	private String requestor = "";
	private String rtvComments = "";
	private String rtvPrivateNotes = "";
	/**
	 * Plain text beside shipToAddressInfo. No code here keeps the two in step, and the same holds
	 * for vendorId and vendorAddressInfo.
	 */
	private String shipTo = "";
	private String shipVia = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private String terms = "";
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private String vendorId = "";
	private String status = "";
	private String approvedBy = "";
	private Date approvedDate;
	private Date rtvDate;
	private String companyUnitId = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Address objects start null, so callers must check them before reading their parts.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	/**
	 * Typed set that starts empty. Membership uses ReturnToVendorItem.equals, which compares only
	 * item keys, so two items with equal keys, or both with null keys, occupy one slot.
	 */
	private Set<ReturnToVendorItem> rtvItems = new HashSet<ReturnToVendorItem>();

	public ReturnToVendor() {
	}

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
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

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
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

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getRtvComments() {
		return rtvComments;
	}

	public void setRtvComments(String rtvComments) {
		this.rtvComments = rtvComments;
	}

	public String getRtvPrivateNotes() {
		return rtvPrivateNotes;
	}

	public void setRtvPrivateNotes(String rtvPrivateNotes) {
		this.rtvPrivateNotes = rtvPrivateNotes;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Date getRtvDate() {
		return rtvDate;
	}

	public void setRtvDate(Date rtvDate) {
		this.rtvDate = rtvDate;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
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

	public Set<ReturnToVendorItem> getRtvItems() {
		// Returns the held set itself, so callers adding or removing items change this return
		// directly.
		return rtvItems;
	}

	public void setRtvItems(Set<ReturnToVendorItem> rtvItems) {
		// Replaces the set reference wholesale; passing null makes the getter return null
		// afterwards.
		this.rtvItems = rtvItems;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types, and accepts subclasses.
		if (!(other instanceof ReturnToVendor))
			return false;
		ReturnToVendor castOther = (ReturnToVendor) other;
		// A null number equals only another null number; otherwise String equals decides, so case
		// and spaces matter.
		return new EqualsBuilder().append(getReturnToVendorNumber(), castOther.getReturnToVendorNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Reads the same single value as equals, so equal returns always share a hash; number "A"
		// hashes to 629 + 65 = 694.
		return new HashCodeBuilder().append(getReturnToVendorNumber()).toHashCode();
	}
}
