/*
 * Holds one proforma invoice as plain state: shipping details, four address records, a set of line
 * items, amounts, and change tracking. Getters and setters move values in and out with no checks
 * and no derived totals. Amounts such as arTotal are never recomputed from arSub, arDisc, arShip
 * or the items, so callers must set each one. Identity comes from the invoice number alone, which
 * equals, hashCode and toString all use.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent proforma invoice: the shipment, its amounts and addresses, and its items. Its packing
 * boxes are kept by the shipper code, not mapped here.
 */
public class ProformaInvoice extends PO implements Serializable {

	/**
	 * The only field used in equals, hashCode and toString. Every new instance starts with the
	 * same default, so they all compare equal until a number is set. If the number changes while
	 * the invoice sits in a hash set, the invoice stays under its old hash.
	 */
	private String pfInvoiceNumber = "";
	/**
	 * A raw Set, so the compiler does not restrict what goes in. It starts empty and non-null, and
	 * the getter returns this live set, so callers edit it in place.
	 */
	private Set proformaInvoiceItems = new HashSet();
	private String billOfLading = "";
	private String containerNumber = "";
	private String containerSealNumber = "";
	private String shippingMark = "";
	/**
	 * Null until set, as are shipped and dateShipped. The getters return the stored Date object
	 * itself, so mutating it changes this invoice.
	 */
	private Date estimatedArrival;
	private Date shipped;
	private String freightBill = "";
	private String shipFromId = "";
	/**
	 * The four address records start null and are replaced whole by their setters. Nothing links
	 * shipFromAddressInfo to shipFromId or shipToAddressInfo to shipTo, so the caller must set
	 * each pair together.
	 */
	private CustomerVendorAddressInfo shipFromAddressInfo;
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	/**
	 * All amounts start at BigDecimal.ZERO, not null, so they can be added at once. No setter
	 * checks sign, scale or null.
	 */
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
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
	/**
	 * Stored as given. Nothing here fills it when other fields change.
	 */
	private String lastChangeUser = "";
	private String notes = "";
	private String salesman = "";
	private String shipTo = "";
	private String shipVia = "";
	private String shippedBy = "";
	private String status = "";
	private String terms = "";
	private String tracking = "";
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDisc = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	/**
	 * paid and due are independent fields. No method here derives one from the other or from
	 * arTotal or arOpen.
	 */
	private BigDecimal paid = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	/**
	 * Set to the moment the object is built, so a new invoice already carries a date.
	 * setLastChangeDate replaces it.
	 */
	private Date lastChangeDate = new Date();
	/**
	 * Starts at 0 and changes only when setLastChangeTimes is called. Nothing here increments it
	 * when a field changes.
	 */
	private int lastChangeTimes = 0;
	/**
	 * An int kept apart from packingBoxes. Changing one never updates the other; for example,
	 * adding three boxes to the set leaves this at 0 until it is set to 3.
	 */
	private int packingBoxNumbers = 0;
	/**
	 * Like the item set, this is raw, starts empty and non-null, and is returned live by its
	 * getter.
	 */
	private Set packingBoxes = new HashSet();

	public ProformaInvoice() {
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public Set getProformaInvoiceItems() {
		return proformaInvoiceItems;
	}

	public void setProformaInvoiceItems(Set proformaInvoiceItems) {
		// Replaces the set reference rather than copying into it. A null argument makes later
		// getProformaInvoiceItems calls return null.
		this.proformaInvoiceItems = proformaInvoiceItems;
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

	public CustomerVendorAddressInfo getShipFromAddressInfo() {
		return shipFromAddressInfo;
	}

	public void setShipFromAddressInfo(CustomerVendorAddressInfo shipFromAddressInfo) {
		this.shipFromAddressInfo = shipFromAddressInfo;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfo getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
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

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArDisc() {
		return arDisc;
	}

	public void setArDisc(BigDecimal arDisc) {
		this.arDisc = arDisc;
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

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public int getPackingBoxNumbers() {
		return packingBoxNumbers;
	}

	public void setPackingBoxNumbers(int packingBoxNumbers) {
		this.packingBoxNumbers = packingBoxNumbers;
	}

	public Set getPackingBoxes() {
		return packingBoxes;
	}

	public void setPackingBoxes(Set packingBoxes) {
		// Replaces the set reference. A null argument makes later getPackingBoxes calls return
		// null.
		this.packingBoxes = packingBoxes;
	}

	public String toString() {
		// Shows only the invoice number, so items, addresses and amounts never appear in the
		// string.
		return new ToStringBuilder(this).append("pfInvoiceNumber", getPfInvoiceNumber()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ProformaInvoice))
			return false;
		ProformaInvoice castOther = (ProformaInvoice) other;
		// A null argument fails the instanceof test and gives false. Two invoices with the same
		// number are equal whatever their items or amounts.
		return new EqualsBuilder().append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber()).isEquals();
	}

	public int hashCode() {
		// Hashes only the number, with seed 17 and multiplier 37, giving 629 plus the number's
		// hashCode, which matches equals.
		return new HashCodeBuilder().append(getPfInvoiceNumber()).toHashCode();
	}
}
