/*
 * Carries one prepayment header and its items. The header holds its number, customer, sales order,
 * currency and exchange rate, the sales-order total and four prepay amounts, then billing,
 * requester, company unit and last-change fields. The items are a set of ArPrepayItemVO objects.
 * Every member is a plain field with a getter and setter, and no method computes one amount from
 * another. Nothing here sets or checks the arPrepayNumber inside each item's key against this
 * object's own arPrepayNumber; whoever fills the set keeps them matching.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for AR prepay.
 */
public class ArPrepayVO extends VO implements Serializable {

	/**
	 * Strings start empty and amounts start at zero, so these getters don't return null on a new
	 * object until a setter stores null.
	 */
	private String arPrepayNumber = "";
	private String customerId = "";
	private String salesOrderNumber = "";
	private String status = "";
	private String currency = "";
	/**
	 * exchange alone starts at BigDecimal.ONE rather than zero. Multiplying an amount by the
	 * default leaves it unchanged (250.00 × 1 = 250.00), and dividing by it can't hit zero.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	/**
	 * soTotal and the four arPrepay amounts are stored independently. Setting one never updates
	 * another, so for example arPrepayDue is not recomputed when arPrepay changes.
	 */
	private BigDecimal soTotal = BigDecimal.ZERO;
	private BigDecimal arPrepay = BigDecimal.ZERO;
	private BigDecimal arPrepayDue = BigDecimal.ZERO;
	private BigDecimal arPrepayGl = BigDecimal.ZERO;
	private BigDecimal arPrepayApply = BigDecimal.ZERO;

	public ArPrepayVO() {
	}

	public String getArPrepayNumber() {
		return arPrepayNumber;
	}

	public void setArPrepayNumber(String arPrepayNumber) {
		this.arPrepayNumber = arPrepayNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getSoTotal() {
		return soTotal;
	}

	public void setSoTotal(BigDecimal soTotal) {
		this.soTotal = soTotal;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}

	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}

	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}

	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}

	// The rest of the prepayment, as the prepayment window shows it.
	private String billToId = "";
	private String customerPO = "";
	private String requester = "";
	/**
	 * The two Date fields have no default and stay null until set. Their getters return the stored
	 * Date itself, so changing it changes this object.
	 */
	private java.util.Date arpDate;
	private String companyUnitId = "";
	private String comments = "";
	private String lastChangeUser = "";
	private java.util.Date lastChangeDate;
	/**
	 * The item set starts empty, not null, so callers can add to it straight away without a setter
	 * call first.
	 */
	private java.util.Set<ArPrepayItemVO> arPrepayItem = new java.util.HashSet<ArPrepayItemVO>();

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public java.util.Date getArpDate() {
		return arpDate;
	}

	public void setArpDate(java.util.Date arpDate) {
		this.arpDate = arpDate;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public java.util.Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(java.util.Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * The getter returns the live set, so adding or removing through it changes this object's
	 * items.
	 */
	public java.util.Set<ArPrepayItemVO> getArPrepayItem() {
		return arPrepayItem;
	}

	/**
	 * The setter replaces the whole set with the one given, without copying it; passing null
	 * leaves no set at all.
	 */
	public void setArPrepayItem(java.util.Set<ArPrepayItemVO> arPrepayItem) {
		this.arPrepayItem = arPrepayItem;
	}
}
