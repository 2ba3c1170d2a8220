/*
 * Gathers one return material authorization header: parties and their addresses, shipping and
 * commercial terms, approval and change stamps, money totals and two child collections. All state
 * is plain fields behind getters and setters, and no method checks or derives anything. Totals
 * such as subTotal and grantTotal are therefore not recomputed when rmaItem changes; the caller
 * sets them. The item set relies on ReturnMaterialAuthorizationItemVO equality, which looks only
 * at each item's pk.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a return material authorization.
 */
public class ReturnMaterialAuthorizationVO extends VO implements Serializable {

	private String approvedBy;
	private Date approvedTime;
	/**
	 * A raw collection with no initializer, so it starts null, unlike rmaDocment and rmaItem;
	 * check for null before iterating it.
	 */
	private Collection bb2RmaReceiverItems;
	/**
	 * Bill-to, customer and ship-to each have an address object beside an id string. Nothing here
	 * keeps an address object in step with its id, so a caller changing one sets the other too.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private String billToId;
	private String bp;
	private String carrier;
	private String carrierAcct;
	private String changeOrder;
	private String coComments;
	private String companyUnitId;
	private String contact;
	private String crtvNumber;
	private String currency;
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String customerId;
	private String debitAccount;
	/**
	 * Stored as given. No code here sums it from subTotal, totalTax, totalFreight or
	 * totalDiscount, so changing any of those leaves it unchanged.
	 */
	private BigDecimal grantTotal;
	private String incoterm;
	private String incotermPlacePort;
	private String invoiceNumber;
	private String language;
	private Date productSaleDate;
	private String projectName;
	private String requester;
	private String rmaComments;
	/**
	 * A raw set, so elements of any type can be added and readers must cast. It starts empty, so a
	 * header that never calls the setter returns an empty set, not null.
	 */
	private Set rmaDocment = new HashSet();
	/**
	 * A HashSet, so iteration order is unspecified and two items with equal pks count as one.
	 * Adding a second item with an existing pk returns false and keeps the first item with its
	 * values.
	 */
	private Set<ReturnMaterialAuthorizationItemVO> rmaItem = new HashSet<ReturnMaterialAuthorizationItemVO>();
	/**
	 * Nothing here ties this number to the rmaNumber inside each item's pk; renumbering the header
	 * leaves the items' keys unchanged.
	 */
	private String rmaNumber;
	private String rmaPrivateNotes;
	private String salesCodeId;
	private String salesOrderNumber;
	private String salesman;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String shipToId;
	private String shipVia;
	/**
	 * Any string is accepted. The class enforces no set of status values and no order of changes,
	 * and it does not stamp lastChangeDate or lastChangeUser itself.
	 */
	private String status;
	private BigDecimal subTotal;
	private String terms;
	private BigDecimal totalFreight;
	private BigDecimal totalTax;
	private Date lastChangeDate;
	private String lastChangeUser;
	private BigDecimal totalDiscount;
	private Date rmaDate;
	private String origin;

	/**
	 * Leaves every field null except rmaDocment and rmaItem, which start as empty sets.
	 */
	public ReturnMaterialAuthorizationVO() {
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedTime() {
		return approvedTime;
	}

	public void setApprovedTime(Date approvedTime) {
		this.approvedTime = approvedTime;
	}

	/**
	 * Returns the held reference, so changes a caller makes to the returned collection change this
	 * header.
	 */
	public Collection getBb2RmaReceiverItems() {
		return bb2RmaReceiverItems;
	}

	public void setBb2RmaReceiverItems(Collection bb2RmaReceiverItems) {
		this.bb2RmaReceiverItems = bb2RmaReceiverItems;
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

	public String getCarrierAcct() {
		return carrierAcct;
	}

	public void setCarrierAcct(String carrierAcct) {
		this.carrierAcct = carrierAcct;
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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCrtvNumber() {
		return crtvNumber;
	}

	public void setCrtvNumber(String crtvNumber) {
		this.crtvNumber = crtvNumber;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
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

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Date getProductSaleDate() {
		return productSaleDate;
	}

	public void setProductSaleDate(Date productSaleDate) {
		this.productSaleDate = productSaleDate;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getRmaComments() {
		return rmaComments;
	}

	public void setRmaComments(String rmaComments) {
		this.rmaComments = rmaComments;
	}

	/**
	 * Returns the live set, not a copy, so adding through the result adds to this header.
	 */
	public Set getRmaDocment() {
		return rmaDocment;
	}

	/**
	 * Stores the given set itself. Passing null replaces the empty default, and later readers get
	 * null.
	 */
	public void setRmaDocment(Set rmaDocment) {
		this.rmaDocment = rmaDocment;
	}

	/**
	 * Returns the live set, so items added through it join this header under the same pk-based
	 * duplicate rule.
	 */
	public Set<ReturnMaterialAuthorizationItemVO> getRmaItem() {
		return rmaItem;
	}

	/**
	 * Stores the caller's set by reference, so later changes the caller makes to that set show up
	 * here. Passing null replaces the empty default with null.
	 */
	public void setRmaItem(Set<ReturnMaterialAuthorizationItemVO> rmaItem) {
		this.rmaItem = rmaItem;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRmaPrivateNotes() {
		return rmaPrivateNotes;
	}

	public void setRmaPrivateNotes(String rmaPrivateNotes) {
		this.rmaPrivateNotes = rmaPrivateNotes;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public Date getRmaDate() {
		return rmaDate;
	}

	public void setRmaDate(Date rmaDate) {
		this.rmaDate = rmaDate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}
}
