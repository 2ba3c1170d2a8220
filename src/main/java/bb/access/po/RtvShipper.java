/*
 * Carries one return-to-vendor shipper. It holds header references to the return, purchase order,
 * vendor, bill-to and ship-to, along with shipping and carrier details, trade terms, payable
 * amounts, audit fields, three address objects and the set of its lines. The shipper number is its
 * sole identity for equals and hashCode, and every other field, including the line set, is ignored
 * when comparing. Lines are held in a HashSet, so each line's own key decides duplicates. A line
 * whose key changes after it is added can no longer be found by contains or remove.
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
 * Persistent rtv shipper, kept in table RtvShipper.
 */
public class RtvShipper extends PO implements Serializable {

	/**
	 * The only key field, null until assigned; two shippers whose numbers are both null compare
	 * equal and hash alike.
	 */
	private String rtvShipperNumber;
	/**
	 * A primitive flag, so it defaults to false and can never be null.
	 */
	private boolean vendorPicked;
	/**
	 * The id and reference strings below start empty rather than null, so string methods can be
	 * called on them in a fresh instance without a null check.
	 */
	private String returnToVendorNumber = "";
	private String purchaseOrderNumber = "";
	private String vendorId = "";
	private String billToId = "";
	private String shipToId = "";
	private String status = "";
	private String shippedBy = "";
	/**
	 * Null until set; dates get no default, unlike the strings around them.
	 */
	private Date shippedDate;
	private String shipVia = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String tracking = "";
	/**
	 * The incoterm and its named place or port are separate fields, and nothing here checks that
	 * one is filled when the other is.
	 */
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String currency = "";
	private String terms = "";
	private String bp = "";
	private String comments = "";
	private String notes = "";
	/**
	 * The payable amounts start at zero and no method ties them together. apTotal holds whatever
	 * the caller stores and is not computed here from freight, subtotal and tax.
	 */
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * An audit pair for the last change: the user starts empty and the date starts null. Neither
	 * is updated automatically by any setter.
	 */
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Three separate address objects, all null until set, so callers reading them must handle
	 * null.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	/**
	 * Starts as an empty set, so getRtvShipperItems returns null only after setRtvShipperItems has
	 * been given null.
	 */
	private Set<RtvShipperItem> rtvShipperItems = new HashSet<RtvShipperItem>();

	public RtvShipper() {
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public boolean isVendorPicked() {
		return vendorPicked;
	}

	public void setVendorPicked(boolean vendorPicked) {
		this.vendorPicked = vendorPicked;
	}

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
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

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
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

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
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

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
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

	public CustomerVendorAddressInfo getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public Set<RtvShipperItem> getRtvShipperItems() {
		// Returns the live set rather than a copy, so adding or removing through it changes this
		// shipper's lines directly.
		return rtvShipperItems;
	}

	public void setRtvShipperItems(Set<RtvShipperItem> rtvShipperItems) {
		// Stores the passed reference without copying its entries, so later changes to that set
		// are seen here too.
		this.rtvShipperItems = rtvShipperItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RtvShipper))
			return false;
		RtvShipper castOther = (RtvShipper) other;
		// The two numbers are compared with String.equals, so the match is exact and
		// case-sensitive.
		return new EqualsBuilder().append(getRtvShipperNumber(), castOther.getRtvShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getRtvShipperNumber()).toHashCode();
	}
}
