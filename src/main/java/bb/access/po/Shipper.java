/*
 * Holds one shipper record: its order, customer, shipping, invoicing and payment details, a group
 * of amount fields, three address references and its line items. Almost every String field starts
 * as an empty string and every BigDecimal field as zero. A fresh instance therefore reads as blank
 * rather than null, except for the key, the dates, the address links and lastChangeTime. Identity
 * depends only on shipperNumber. No toString is defined here, so the inherited one applies. Items
 * are managed by editing the set returned from getShipperItems.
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
 * Persistent shipper, kept in table sos.
 */
public class Shipper extends PO implements Serializable {

	/**
	 * This is the sole identity field and, unlike the other strings, has no default, so it is null
	 * on a new instance. Two new shippers therefore compare equal and share hash 629 until numbers
	 * are assigned.
	 */
	private String shipperNumber;
	/**
	 * The empty-string defaults on this and the following text fields let callers use String
	 * methods such as trim or length on a fresh instance without a null check. This holds only
	 * until a setter stores null.
	 */
	private String salesOrderNumber = "";
	private String customerId = "";
	/**
	 * Date fields have no default and stay null until set.
	 */
	private Date dateShipped;
	private String arInvoiceNumber = "";
	private String status = "";
	private String currency = "";
	private String salesman = "";
	private String shippedBy = "";
	private Date shippedDate;
	private String billToId = "";
	private String shipToId = "";
	private String bp = "";
	private String shipperBp = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String coComments = "";
	private String companyUnitId = "";
	private String customerPo = "";
	private String debitAccount = "";
	private String freightRateCode = "";
	/**
	 * Stored as a string rather than a number, so no arithmetic or range check applies to it in
	 * this class.
	 */
	private String grossWeight = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String invoicedBy = "";
	private Date invoicedDate;
	private String language = "";
	private String pfInvoiceNumber = "";
	private String project = "";
	private String relatedDoc = "";
	private String shipVia = "";
	private String shipperComments = "";
	private String shipperPrivateNotes = "";
	private String terms = "";
	private String tracking = "";
	private String origin = "";
	private Date adate;
	/**
	 * Amounts start at BigDecimal.ZERO so they can be combined on a new instance; for example,
	 * arSub.add(arFreight) gives 0. The setters store whatever is passed, including null, with no
	 * rounding or scale change.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDiscount = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arPaidInvoice = BigDecimal.ZERO;
	private BigDecimal arPaidGl = BigDecimal.ZERO;
	private BigDecimal arGl1Recorded = BigDecimal.ZERO;
	private BigDecimal arGl2Paid = BigDecimal.ZERO;
	/**
	 * Unlike the ar amounts above, these two are strings and default to empty.
	 */
	private String arNetSet = "";
	private String arTaxSet = "";
	private String checkNumber = "";
	private Date dateInvoiced;
	private Date datePaid;
	/**
	 * due and paid also start at zero. No method in this class derives one amount from another, so
	 * nothing keeps these in step with arTotal or arOpen.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	private Date payDate;
	private String freightBill = "";
	private String rTran = "";
	/**
	 * This is a primitive int, so it reads 0 until set and cannot hold null, unlike the Date and
	 * String change fields next to it.
	 */
	private int lastChangeTime;
	private String lastChangeUser = "";
	/**
	 * The three change-tracking fields are set only through their setters, and nothing here
	 * updates them when another field changes.
	 */
	private Date lastChangedate;
	/**
	 * The three address references start null and are stored as given. They are separate fields,
	 * so customer, bill-to and ship-to may each point at a different record.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	/**
	 * A typed set of ShipperItem that starts empty, so items can be added at once without a null
	 * check.
	 */
	private Set<ShipperItem> shipperItems = new HashSet<ShipperItem>();

	public Shipper() {
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * Returns the stored Date itself. Date is mutable, so a caller who calls setTime on the result
	 * changes this shipper's value.
	 */
	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getShipperBp() {
		return shipperBp;
	}

	public void setShipperBp(String shipperBp) {
		this.shipperBp = shipperBp;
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

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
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

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	/**
	 * Returns the stored reference. BigDecimal is immutable, so callers cannot alter the amount
	 * through it, only replace it with setArSub.
	 */
	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArDiscount() {
		return arDiscount;
	}

	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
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

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArPaidInvoice() {
		return arPaidInvoice;
	}

	public void setArPaidInvoice(BigDecimal arPaidInvoice) {
		this.arPaidInvoice = arPaidInvoice;
	}

	public BigDecimal getArPaidGl() {
		return arPaidGl;
	}

	public void setArPaidGl(BigDecimal arPaidGl) {
		this.arPaidGl = arPaidGl;
	}

	public BigDecimal getArGl1Recorded() {
		return arGl1Recorded;
	}

	public void setArGl1Recorded(BigDecimal arGl1Recorded) {
		this.arGl1Recorded = arGl1Recorded;
	}

	public BigDecimal getArGl2Paid() {
		return arGl2Paid;
	}

	public void setArGl2Paid(BigDecimal arGl2Paid) {
		this.arGl2Paid = arGl2Paid;
	}

	public String getArNetSet() {
		return arNetSet;
	}

	public void setArNetSet(String arNetSet) {
		this.arNetSet = arNetSet;
	}

	public String getArTaxSet() {
		return arTaxSet;
	}

	public void setArTaxSet(String arTaxSet) {
		this.arTaxSet = arTaxSet;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	/**
	 * Under the JavaBeans naming rule, the accessor pair getRTran/setRTran names a property RTran,
	 * not rTran, because the first two letters after get are both capitals.
	 */
	public String getRTran() {
		return rTran;
	}

	public void setRTran(String rTran) {
		this.rTran = rTran;
	}

	public int getLastChangeTime() {
		return lastChangeTime;
	}

	public void setLastChangeTime(int lastChangeTime) {
		this.lastChangeTime = lastChangeTime;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangedate() {
		return lastChangedate;
	}

	public void setLastChangedate(Date lastChangedate) {
		this.lastChangedate = lastChangedate;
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

	/**
	 * Returns the live set, so adding to or removing from it changes this shipper's items
	 * directly.
	 */
	public Set<ShipperItem> getShipperItems() {
		return shipperItems;
	}

	/**
	 * Stores the given set as it is; passing null makes getShipperItems return null.
	 */
	public void setShipperItems(Set<ShipperItem> shipperItems) {
		this.shipperItems = shipperItems;
	}

	/**
	 * Compares only shipperNumber and ignores amounts, dates, items and addresses, so two copies
	 * of one shipper with different totals are equal. Any subclass instance also passes the
	 * instanceof test.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Shipper))
			return false;
		Shipper castOther = (Shipper) other;
		return new EqualsBuilder().append(getShipperNumber(), castOther.getShipperNumber()).isEquals();
	}

	/**
	 * Hashes shipperNumber alone, matching equals. With HashCodeBuilder's start of 17 and
	 * multiplier of 37, a null number gives 629; otherwise the result is 629 plus the string's
	 * hashCode, wrapping on int overflow.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getShipperNumber()).toHashCode();
	}
}
