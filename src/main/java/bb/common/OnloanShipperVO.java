/*
 * Holds the full editable state of one onloan shipper. This covers the customer, bill-to and
 * ship-to ids with their address details, carrier and tracking data, incoterm, terms, currency,
 * receivable amounts, change order fields, comments and notes, and its items as a Set of
 * OnloanShipperItemVO. The set is stored by reference, with no copy and no empty default, so a
 * caller who sets it and later adds items changes this shipper's contents. Duplicate items in the
 * set are decided by each item's pk alone. The class declares no equals or hashCode of its own.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * Value object for an onloan shipper.
 */
public class OnloanShipperVO extends VO implements Serializable {

	/**
	 * Receivable discount, freight, subtotal, tax and total are independent BigDecimals. Nothing
	 * here derives arTotal from the others or checks that they add up, so any relation among them
	 * is kept by callers.
	 */
	private BigDecimal arDiscount;
	private BigDecimal arFreight;
	private BigDecimal arSub;
	private BigDecimal arTax;
	private BigDecimal arTotal;
	/**
	 * The three address fields are separate CustomerVendorAddressInfoVO references, and the
	 * setters let them all point to one shared object. Nothing keeps them in step with billToId,
	 * customerId or shipToId.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private String billToId;
	private String bp;
	private String carrier;
	/**
	 * changeOrder and coComments are plain strings, and setting them changes nothing else on the
	 * shipper.
	 */
	private String changeOrder;
	private String coComments;
	private String currency;
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String customerId;
	private String incoterm;
	private String incotermPlacePort;
	/**
	 * lnShipperNumber is kept apart from each item's OnloanShipperItemPK. Nothing here updates the
	 * item keys when it changes.
	 */
	private String lnShipperNumber;
	private String loanNumber;
	/**
	 * Starts null rather than empty, so callers must check for null before iterating. Items that
	 * have no pk collapse to one entry in a HashSet.
	 */
	private Set<OnloanShipperItemVO> onloanShipperItems;
	private String salesman;
	private String shippedBy;
	/**
	 * Holds the caller's Date reference without copying it.
	 */
	private Date shippedDate;
	private String shipperComments;
	private String shipperPrivateNotes;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String shipToId;
	private String shipVia;
	private String status;
	private String terms;
	private String tracking;

	public OnloanShipperVO() {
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

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public Set<OnloanShipperItemVO> getOnloanShipperItems() {
		return onloanShipperItems;
	}

	/**
	 * Stores the caller's set itself, not a copy, so later changes to that set show through
	 * getOnloanShipperItems.
	 */
	public void setOnloanShipperItems(Set<OnloanShipperItemVO> onloanShipperItems) {
		this.onloanShipperItems = onloanShipperItems;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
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

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}
}
