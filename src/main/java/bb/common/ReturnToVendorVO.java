/*
 * Holds one return-to-vendor header: vendor and ship-to data with their address objects, terms,
 * money totals, language, approval date and an ordered set of item lines. Every member is a plain
 * field with a getter and setter, and nothing is checked or derived, so totals are not recomputed
 * when rtvItems changes. Items keep the order they were first added, and ReturnToVendorItemVO
 * equality, which reads only each item's pk, decides duplicates.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;

/**
 * Value object for a return to vendor.
 */
public class ReturnToVendorVO extends VO implements Serializable {

	private BigDecimal apNet;
	private String bp;
	private String buyer;
	private String carrier;
	private String changeOrder;
	private String contact;
	private String currency;
	private Date dateRequired;
	/**
	 * Stored as given. No code here sums it from subTotal, totalTax, totalFreight or apNet.
	 */
	private BigDecimal grantTotal;
	private String incoterm;
	private String incotermPlacePort;
	private String project;
	private String requestor;
	/**
	 * Nothing here ties this number to the returnToVendorNumber inside each item's pk.
	 */
	private String returnToVendorNumber;
	private String rtvComments;
	/**
	 * A LinkedHashSet, so iteration follows first insertion. Adding an item whose pk is already
	 * present returns false and keeps the earlier item in its place. Because the field type is
	 * LinkedHashSet, the setter accepts only that class and no other Set.
	 */
	private LinkedHashSet<ReturnToVendorItemVO> rtvItems = new LinkedHashSet<ReturnToVendorItemVO>();
	private String rtvPrivateNotes;
	private String shipTo;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String shipVia;
	private BigDecimal subTotal;
	private String terms;
	private BigDecimal totalFreight;
	private BigDecimal totalTax;
	/**
	 * vendorAddressInfo and shipToAddressInfo are not kept in step with vendorId or shipTo;
	 * callers set both sides.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String vendorId;

	/**
	 * Leaves fields null except rtvItems, an empty set, and language, which starts empty.
	 */
	public ReturnToVendorVO() {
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

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
	}

	public String getRtvComments() {
		return rtvComments;
	}

	public void setRtvComments(String rtvComments) {
		this.rtvComments = rtvComments;
	}

	/**
	 * Returns the live set, so adding or removing through it changes this header's items and their
	 * order.
	 */
	public LinkedHashSet<ReturnToVendorItemVO> getRtvItems() {
		return rtvItems;
	}

	/**
	 * Stores the given set itself, keeping its iteration order. Passing null replaces the empty
	 * default, and readers then get null.
	 */
	public void setRtvItems(LinkedHashSet<ReturnToVendorItemVO> rtvItems) {
		this.rtvItems = rtvItems;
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

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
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

	// The language the return is printed in (part descriptions, print settings); empty for the
	// default one.
	private String language = "";

	// When the return was approved; null while it is not.
	private Date approvedDate;

	public String getLanguage() {
		return language;
	}

	/**
	 * Accepts null, which replaces the non-null default, so readers that expect a string see null
	 * afterwards.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	/**
	 * Takes any date or null; this class never sets or clears the value by itself.
	 */
	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}
}
