/*
 * Holds one shipment record keyed by lnShipperNumber. It carries loan, customer, bill-to and
 * ship-to identifiers as text, shipping and incoterm details, currency and terms, change-order
 * text, AR amounts, notes, a last-change stamp, three address objects and a HashSet of shipper
 * items. Membership in that set rests on OnloanShipperItem equality, which compares only each
 * item's key. Shipper equality and hashing read the shipper number alone, and every other field is
 * stored exactly as the setters receive it.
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
 * Persistent onloan shipper, kept in table OnloanShipper.
 */
public class OnloanShipper extends PO implements Serializable {

	/**
	 * Identity field with no default, so it is null until set. Set it before adding the shipper to
	 * a hash-based collection and keep it fixed while the shipper is there.
	 */
	private String lnShipperNumber;
	private String loanNumber = "";
	/**
	 * These three ids are plain strings stored independently of the address objects below, and
	 * nothing in this class keeps them in step.
	 */
	private String customerId = "";
	private String billToId = "";
	private String shipToId = "";
	private String salesman = "";
	private String status = "";
	private String shippedBy = "";
	/**
	 * Null until set, while the surrounding text fields start empty.
	 */
	private Date shippedDate;
	/**
	 * Shipping, tracking and incoterm details are free text with no format or presence check in
	 * this class.
	 */
	private String shipVia = "";
	private String carrier = "";
	private String tracking = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String currency = "";
	private String terms = "";
	private String changeOrder = "";
	private String bp = "";
	private String coComments = "";
	private String shipperComments = "";
	private String shipperPrivateNotes = "";
	/**
	 * The AR amounts start at zero and are stored exactly as set. This class computes none of
	 * them: a subtotal of 100 with tax 8 is not turned into a total of 108 here, so callers keep
	 * any relation between subtotal, tax, freight, discount and total.
	 */
	private BigDecimal arDiscount = BigDecimal.ZERO;
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private String lastChangeUser = "";
	/**
	 * Null until set, like shippedDate.
	 */
	private Date lastChangeDate;
	/**
	 * The three address objects start null and are held by reference, so one instance may be set
	 * into more than one of them.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	/**
	 * Starts empty so items can be added at once. The getter returns this same set, so callers
	 * change it in place.
	 */
	private Set<OnloanShipperItem> onloanShipperItems = new HashSet<OnloanShipperItem>();

	public OnloanShipper() {
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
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

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getShipperComments() {
		return shipperComments;
	}

	public void setShipperComments(String shipperComments) {
		this.shipperComments = shipperComments;
	}

	public String getShipperPrivateNotes() {
		return shipperPrivateNotes;
	}

	public void setShipperPrivateNotes(String shipperPrivateNotes) {
		this.shipperPrivateNotes = shipperPrivateNotes;
	}

	public BigDecimal getArDiscount() {
		return arDiscount;
	}

	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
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

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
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

	public Set<OnloanShipperItem> getOnloanShipperItems() {
		return onloanShipperItems;
	}

	public void setOnloanShipperItems(Set<OnloanShipperItem> onloanShipperItems) {
		// Keeps the given set rather than a copy, and null here replaces the empty default.
		this.onloanShipperItems = onloanShipperItems;
	}

	@Override
	public boolean equals(Object other) {
		// A null argument returns false here instead of throwing.
		if (!(other instanceof OnloanShipper))
			return false;
		OnloanShipper castOther = (OnloanShipper) other;
		// Equal numbers make shippers equal regardless of status, amounts or items, and two
		// shippers with null numbers are also equal.
		return new EqualsBuilder().append(getLnShipperNumber(), castOther.getLnShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// A null number hashes to 629, and a number whose string hash is h gives 629 + h.
		return new HashCodeBuilder().append(getLnShipperNumber()).toHashCode();
	}
}
