/*
 * Holds a whole work order for editing and transfer: numbers and status, people and dates, the
 * vendor, bill-to and ship-to ids with their address objects, shipping and money terms, totals,
 * comments, boilerplates and the set of items. It extends VO and gives nearly every field a
 * default, so a new instance reads as an unapproved order with empty text, zero totals, no items
 * and an entry date equal to its creation time. Accessors store and return values unchanged.
 * Totals, status and items are never recomputed or checked here, so the code that fills the object
 * must keep them consistent.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a work order (an order to an internal or outside vendor to make parts), with its
 * addresses, totals, boilerplates and items.
 */
public class WorkOrderVO extends VO implements Serializable {

	private String workOrderNumber = "";
	private String changeOrder = "";
	/**
	 * A new order starts with the status "NOT APPROVED". Nothing in this class moves it to another
	 * status or ties it to approvedBy and approved.
	 */
	private String status = "NOT APPROVED";
	private String origin = "";
	/**
	 * Primitive flags default to false and cannot be null.
	 */
	private boolean hold;
	/**
	 * Set to the time of construction, so an object built to load an existing order carries its
	 * creation time until setEntered is called.
	 */
	private Date entered = new Date();
	/**
	 * adate, approved and delivery have no default and stay null until set.
	 */
	private Date adate;
	private String lastChangeUser = "";
	private String originator = "";
	private String requestor = "";
	private String approvedBy = "";
	private Date approved;
	private String priority = "";
	private Date delivery;
	private String project = "";
	/**
	 * The three ids default to empty strings, while the matching address objects below default to
	 * null. Setting an id does not load or change its address object.
	 */
	private String vendorId = "";
	private String billToId = "";
	private String shipToId = "";
	/**
	 * Address objects are held by reference and may be null when only the id is known.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String contact = "";
	private String shipVia = "";
	private String terms = "";
	private String language = "";
	private String currency = "";
	private String relatedDoc = "";
	private String debitAccount = "";
	private String companyUnitId = "";
	private boolean useWip;
	/**
	 * The totals all start at zero and are independent fields. Setting subTotal, totalTax or
	 * totalFreight does not update grantTotal, and the wo amounts are likewise stored as given.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal woSub = BigDecimal.ZERO;
	private BigDecimal woDisc = BigDecimal.ZERO;
	private BigDecimal woMade = BigDecimal.ZERO;
	private BigDecimal woOpen = BigDecimal.ZERO;
	/**
	 * Comments, private notes and change order comments are three separate strings, each empty by
	 * default.
	 */
	private String workOrderComments = "";
	private String workOrderPrivateNotes = "";
	private String coComments = "";
	/**
	 * This is a raw Set with no element type, so the reader must cast its members; it starts as an
	 * empty HashSet rather than null.
	 */
	private Set boilerplates = new HashSet();
	/**
	 * Starts as an empty HashSet, so a new order has no items and iterating it needs no null
	 * check. In a HashSet, duplicates are decided by WorkOrderItemVO's equals and hashCode.
	 */
	private Set<WorkOrderItemVO> workOrderItem = new HashSet<WorkOrderItemVO>();

	public WorkOrderVO() {
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public Date getEntered() {
		return entered;
	}

	public void setEntered(Date entered) {
		this.entered = entered;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApproved() {
		return approved;
	}

	public void setApproved(Date approved) {
		this.approved = approved;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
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

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public boolean isUseWip() {
		return useWip;
	}

	public void setUseWip(boolean useWip) {
		this.useWip = useWip;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public BigDecimal getWoSub() {
		return woSub;
	}

	public void setWoSub(BigDecimal woSub) {
		this.woSub = woSub;
	}

	public BigDecimal getWoDisc() {
		return woDisc;
	}

	public void setWoDisc(BigDecimal woDisc) {
		this.woDisc = woDisc;
	}

	public BigDecimal getWoMade() {
		return woMade;
	}

	public void setWoMade(BigDecimal woMade) {
		this.woMade = woMade;
	}

	public BigDecimal getWoOpen() {
		return woOpen;
	}

	public void setWoOpen(BigDecimal woOpen) {
		this.woOpen = woOpen;
	}

	public String getWorkOrderComments() {
		return workOrderComments;
	}

	public void setWorkOrderComments(String workOrderComments) {
		this.workOrderComments = workOrderComments;
	}

	public String getWorkOrderPrivateNotes() {
		return workOrderPrivateNotes;
	}

	public void setWorkOrderPrivateNotes(String workOrderPrivateNotes) {
		this.workOrderPrivateNotes = workOrderPrivateNotes;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public Set getBoilerplates() {
		return boilerplates;
	}

	/**
	 * Replaces the set reference. Passing null removes the empty-set default, and the caller's set
	 * is shared, not copied.
	 */
	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}

	/**
	 * Returns the live set, so adding or removing items through it changes this order directly.
	 */
	public Set<WorkOrderItemVO> getWorkOrderItem() {
		return workOrderItem;
	}

	/**
	 * Swaps in the caller's set as given, which may be of any Set type or null; items in the old
	 * set are dropped from this order.
	 */
	public void setWorkOrderItem(Set<WorkOrderItemVO> workOrderItem) {
		this.workOrderItem = workOrderItem;
	}
}
