/*
 * Holds a pf receiver's header as a mutable bean: vendor and shipping details, dates, a run of ap
 * money amounts, buyer and carrier data, notes, last-change stamps, a linked
 * CustomerVendorAddressInfo and two child sets, its PfReceiverItem lines and PrPackingBox rows.
 * The getters and setters pass values straight through with no validation or recalculation, so the
 * amount fields hold whatever callers last stored and are not derived from the items here.
 * Identity is the pfReceiverNumber string alone; every other field, both sets included, is ignored
 * by equals and hashCode.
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
 * Persistent pf receiver, kept in table vg_pr.
 */
public class PfReceiver extends PO implements Serializable {

	/**
	 * Unlike the other strings this starts null, and two objects that both lack a number compare
	 * equal and hash alike.
	 */
	private String pfReceiverNumber;
	private String vendorId = "";
	/**
	 * prDate, shipDate, adate, dateReceived and lastChangeDate have no defaults and stay null
	 * until set.
	 */
	private Date prDate;
	private Date shipDate;
	/**
	 * Held as a String, unlike shipDate and prDate, so no date parsing or ordering applies to it
	 * in this class.
	 */
	private String arrivalDate = "";
	/**
	 * Kept as a single string; nothing in this class splits it or ties it to the prPackingBoxes
	 * set.
	 */
	private String packingBoxNumbers = "";
	private String billOfLading = "";
	private String containerNumber = "";
	private String containerSealNumber = "";
	private String shippingMark = "";
	private String vendorEmail = "";
	private Date adate;
	/**
	 * The ap amounts all start at BigDecimal.ZERO and the setters store values as given, so no
	 * total is recomputed from the others: setting apSub to 100 and apTax to 8 leaves apTotal at
	 * whatever was last stored, zero on a fresh object.
	 */
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal apDisc = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	/**
	 * apOpen and apReceived are independent fields too; setting apReceived does not reduce apOpen.
	 */
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private String buyer = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String contact = "";
	/**
	 * Free text; this class checks it against no list of currencies.
	 */
	private String currency = "";
	private Date dateReceived;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String origin = "";
	private String projectName = "";
	private String receivedBy = "";
	private String relatedDoc = "";
	private String requester = "";
	private String shippedVia = "";
	/**
	 * Free text; this class enforces no set of allowed values.
	 */
	private String status = "";
	private String terms = "";
	private String tracking = "";
	private String vendorSO = "";
	private String comments = "";
	/**
	 * Stored apart from comments as its own field; this class applies no visibility rule to it.
	 */
	private String privateNotes = "";
	/**
	 * lastChangeUser and lastChangeDate change only through their own setters; no other setter
	 * stamps them.
	 */
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * No default, so code reading the vendor address must allow for null.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	/**
	 * Starts empty; getItems returns the live set, so adding a PfReceiverItem to it changes this
	 * receiver directly, while setItems replaces the whole set.
	 */
	private Set<PfReceiverItem> items = new HashSet<PfReceiverItem>();
	/**
	 * Same pattern as items: an empty live set at start, replaced wholesale by its setter.
	 */
	private Set<PrPackingBox> prPackingBoxes = new HashSet<PrPackingBox>();

	public PfReceiver() {
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getPrDate() {
		return prDate;
	}

	public void setPrDate(Date prDate) {
		this.prDate = prDate;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getPackingBoxNumbers() {
		return packingBoxNumbers;
	}

	public void setPackingBoxNumbers(String packingBoxNumbers) {
		this.packingBoxNumbers = packingBoxNumbers;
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

	public String getVendorEmail() {
		return vendorEmail;
	}

	public void setVendorEmail(String vendorEmail) {
		this.vendorEmail = vendorEmail;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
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

	public BigDecimal getApDisc() {
		return apDisc;
	}

	public void setApDisc(BigDecimal apDisc) {
		this.apDisc = apDisc;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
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

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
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

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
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

	public Set<PfReceiverItem> getItems() {
		return items;
	}

	public void setItems(Set<PfReceiverItem> items) {
		this.items = items;
	}

	public Set<PrPackingBox> getPrPackingBoxes() {
		return prPackingBoxes;
	}

	public void setPrPackingBoxes(Set<PrPackingBox> prPackingBoxes) {
		this.prPackingBoxes = prPackingBoxes;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PfReceiver))
			return false;
		PfReceiver castOther = (PfReceiver) other;
		// Compares only the receiver number, so two receivers with equal numbers are equal even if
		// their vendors, amounts or items differ.
		return new EqualsBuilder().append(getPfReceiverNumber(), castOther.getPfReceiverNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the number alone; changing it while the receiver is in a HashSet or used as a
		// HashMap key leaves it filed under the old hash.
		return new HashCodeBuilder().append(getPfReceiverNumber()).toHashCode();
	}
}
