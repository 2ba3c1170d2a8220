/*
 * Holds the full state of one shipment for a sales order: identifiers, parties and their
 * addresses, carrier and freight details, invoice data, receivable amounts, text notes and its
 * item set. Three fields start with values: paid at zero, arInvoiceNumber as an empty string and
 * shipperItems as an empty HashSet. Every other field is null until set. Each setter stores its
 * argument as given and each getter returns the stored reference. No amount is derived from
 * another here, and no id is checked against its address object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a shipper.
 */
public class ShipperVO extends VO implements Serializable {

	/**
	 * freightBill and lastChangeUser are plain strings, set only through their own accessors;
	 * nothing else in the class reads them.
	 */
	private String freightBill;
	private String lastChangeUser;

	/**
	 * arDiscount, arOpen, arShip and due start null, so a caller doing arithmetic on them must
	 * allow for null until they are set.
	 */
	private BigDecimal arDiscount;
	private BigDecimal arOpen;
	private BigDecimal arShip;
	/**
	 * Starts at zero, so adding to paid works on a new object; setPaid(null) can still make it
	 * null.
	 */
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * Stored independently, not computed from arTotal and paid. For example, setting paid to 40
	 * against an arTotal of 100 leaves due unchanged.
	 */
	private BigDecimal due;

	private BigDecimal arFreight;
	/**
	 * Starts as an empty string rather than null, so string methods can be called on it before any
	 * setter runs. setArInvoiceNumber(null) can still make it null.
	 */
	private String arInvoiceNumber = "";
	/**
	 * arNet, arSub, arTax and arTotal are separate stored values; this class sums none of them
	 * from the others or from the items.
	 */
	private BigDecimal arNet;
	private BigDecimal arSub;
	private BigDecimal arTax;
	private BigDecimal arTotal;
	/**
	 * The three address objects are kept by reference, so edits made to one through its getter
	 * change this object too. billToId, customerId and shipToId are not checked against them.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private String billToId;
	private String bp;
	private String carrier;
	private String carrierAccount;
	private String changeOrder;
	private String coComments;
	private String companyUnitId;
	private String currency;
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String customerId;
	private String customerPo;
	/**
	 * dateShipped and shippedDate are independent fields; setting one leaves the other as it was.
	 */
	private Date dateShipped;
	private String debitAccount;
	private String freightRateCode;
	private String grossWeight;
	private String incoterm;
	/**
	 * incoterm and incotermPlacePort are separate strings, neither validated nor combined here.
	 */
	private String incotermPlacePort;
	private String invoicedBy;
	/**
	 * Like the other dates, kept by reference as given, so changing the Date object later also
	 * changes what this object reports.
	 */
	private Date invoicedDate;
	private String language;
	/**
	 * An invoice number independent of arInvoiceNumber. It starts null, while arInvoiceNumber
	 * starts as an empty string.
	 */
	private String pfInvoiceNumber;
	private String project;
	private String salesOrderNumber;
	private String salesman;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String shipToId;
	private String shipVia;
	private String shippedBy;
	private Date shippedDate;
	private String shipperComments;
	/**
	 * A raw Set, so element types are not checked at compile time and readers must cast each
	 * element. As a HashSet, it decides duplicates by the elements' own equals.
	 */
	private Set shipperItems = new HashSet();
	private String shipperNumber;
	private String shipperPrivateNotes;
	/**
	 * Free text; this class checks or limits no value.
	 */
	private String status;
	private String terms;
	private String tracking;
	private String relatedDoc;

	public ShipperVO() {
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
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

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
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

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getFreightRateCode() {
		return freightRateCode;
	}

	public void setFreightRateCode(String freightRateCode) {
		this.freightRateCode = freightRateCode;
	}

	public String getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(String grossWeight) {
		this.grossWeight = grossWeight;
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

	public String getInvoicedBy() {
		return invoicedBy;
	}

	public void setInvoicedBy(String invoicedBy) {
		this.invoicedBy = invoicedBy;
	}

	public Date getInvoicedDate() {
		return invoicedDate;
	}

	public void setInvoicedDate(Date invoicedDate) {
		this.invoicedDate = invoicedDate;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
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

	/**
	 * Returns the live set, so adding or removing through it changes this object's items directly.
	 */
	public Set getShipperItems() {
		return shipperItems;
	}

	public void setShipperItems(Set shipperItems) {
		// Keeps the caller's own instance, not a copy, and accepts null. Code reading
		// getShipperItems() afterwards must allow for null.
		this.shipperItems = shipperItems;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getShipperPrivateNotes() {
		return shipperPrivateNotes;
	}

	public void setShipperPrivateNotes(String shipperPrivateNotes) {
		this.shipperPrivateNotes = shipperPrivateNotes;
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

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public BigDecimal getArDiscount() {
		return arDiscount;
	}

	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}
}
