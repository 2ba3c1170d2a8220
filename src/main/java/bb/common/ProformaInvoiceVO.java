/*
 * Holds a proforma invoice header together with its item, packing-box and document collections,
 * four address blocks and the freight, net, tax and total amounts. Text fields start as empty
 * strings and amounts as BigDecimal.ZERO, while dates and address-info objects start null. The
 * three collections start as empty HashSets. Their getters return the held set itself, so a caller
 * that adds to getPackingBoxes() changes this invoice directly, and each setter swaps in whatever
 * set it is given, null included. Nothing here links arTotal to the other amounts; each one is
 * stored as set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a proforma invoice (proforma shipper), with its items, packing boxes and
 * documents.
 */
public class ProformaInvoiceVO extends VO implements Serializable {

	private String pfInvoiceNumber = "";
	/**
	 * Declared as HashSet, unlike the two sets below, which are typed as Set. Its setter therefore
	 * accepts only a HashSet, and a caller holding another kind of Set must copy it first. The set
	 * is raw, so elements come back as Object and must be cast.
	 */
	private HashSet proformaInvoiceItems = new HashSet();
	/**
	 * A raw Set, so any object can be added and a reader has to cast each element it takes out.
	 */
	private Set packingBoxes = new HashSet();
	/**
	 * Same raw, live-set handling as packingBoxes.
	 */
	private Set pfDocuments = new HashSet();
	private String billOfLading = "";
	private String containerNumber = "";
	private String containerSealNumber = "";
	private String shippingMark = "";
	/**
	 * estimatedArrival, shipped and dateShipped are three separate dates with no default; none is
	 * derived from another here.
	 */
	private Date estimatedArrival;
	private Date shipped;
	private String freightBill = "";
	private String shipFromId = "";
	/**
	 * The four address blocks start null, unlike the string fields, so a reader must check them
	 * before dereferencing. shipFromAddressInfo sits beside the plain shipFromId string, and
	 * nothing here keeps the two in step.
	 */
	private CustomerVendorAddressInfoVO shipFromAddressInfo;
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private CustomerVendorAddressInfoVO billToAddressInfo;
	/**
	 * arFreight, arNet, arTax and arTotal are stored independently, so whoever fills them must
	 * keep any sum consistent. For example, setting net to 100 and tax to 8 leaves the total at 0
	 * until setArTotal is called.
	 */
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	/**
	 * billTo and shipTo are plain strings kept apart from billToAddressInfo and shipToAddressInfo;
	 * updating one does not touch the other.
	 */
	private String billTo = "";
	private String bp = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String comments = "";
	private String contact = "";
	private String currency = "";
	private String customerId = "";
	private String customerPO = "";
	private Date dateShipped;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String language = "";
	private String lastChangeUser = "";
	private String notes = "";
	private String salesman = "";
	private String shipTo = "";
	private String shipVia = "";
	private String shippedBy = "";
	private String status = "";
	private String terms = "";
	private String tracking = "";

	public ProformaInvoiceVO() {
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through it changes this invoice's
	 * items.
	 */
	public HashSet getProformaInvoiceItems() {
		return proformaInvoiceItems;
	}

	/**
	 * Stores the given reference as is. Passing null replaces the empty default, and
	 * getProformaInvoiceItems then returns null.
	 */
	public void setProformaInvoiceItems(HashSet proformaInvoiceItems) {
		this.proformaInvoiceItems = proformaInvoiceItems;
	}

	/**
	 * Same live-set rule as the items getter: changes made through the returned set are changes to
	 * this invoice.
	 */
	public Set getPackingBoxes() {
		return packingBoxes;
	}

	/**
	 * Keeps the caller's set itself, so later changes the caller makes to that set show up here
	 * too.
	 */
	public void setPackingBoxes(Set packingBoxes) {
		this.packingBoxes = packingBoxes;
	}

	public Set getPfDocuments() {
		return pfDocuments;
	}

	public void setPfDocuments(Set pfDocuments) {
		this.pfDocuments = pfDocuments;
	}

	public String getBillOfLading() {
		return billOfLading;
	}

	public void setBillOfLading(String billOfLading) {
		this.billOfLading = billOfLading;
	}

	public String getContainerNumber() {
		return containerNumber;
	}

	public void setContainerNumber(String containerNumber) {
		this.containerNumber = containerNumber;
	}

	public String getContainerSealNumber() {
		return containerSealNumber;
	}

	public void setContainerSealNumber(String containerSealNumber) {
		this.containerSealNumber = containerSealNumber;
	}

	public String getShippingMark() {
		return shippingMark;
	}

	public void setShippingMark(String shippingMark) {
		this.shippingMark = shippingMark;
	}

	public Date getEstimatedArrival() {
		return estimatedArrival;
	}

	public void setEstimatedArrival(Date estimatedArrival) {
		this.estimatedArrival = estimatedArrival;
	}

	public Date getShipped() {
		return shipped;
	}

	public void setShipped(Date shipped) {
		this.shipped = shipped;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	public String getShipFromId() {
		return shipFromId;
	}

	public void setShipFromId(String shipFromId) {
		this.shipFromId = shipFromId;
	}

	public CustomerVendorAddressInfoVO getShipFromAddressInfo() {
		return shipFromAddressInfo;
	}

	public void setShipFromAddressInfo(CustomerVendorAddressInfoVO shipFromAddressInfo) {
		this.shipFromAddressInfo = shipFromAddressInfo;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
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

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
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

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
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

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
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
