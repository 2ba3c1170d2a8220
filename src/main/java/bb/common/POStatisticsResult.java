/*
 * Holds one purchase order's figures as a plain bean. Every field starts unset and is filled
 * through its setter, and each getter hands its value back unchanged, with no checks and no
 * derived values. Nothing here computes totals, counts or delays; they arrive already worked out.
 * No equals or hashCode is declared, so two results with identical fields still compare unequal.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One purchase order with its item count, quantities, totals and latest ship and receive dates.
 */
public class POStatisticsResult implements Serializable {

	private String comments;
	private String contact;
	private String currency;
	/**
	 * This is a primitive int, so an unset delay reads as 0 and cannot be told apart from a delay
	 * of zero days. The Long and BigDecimal fields, by contrast, stay null until set.
	 */
	private int delayDays;
	/**
	 * Stays null until set, like the other BigDecimal amounts; nothing here adds freight or tax
	 * into it.
	 */
	private BigDecimal grantTotal;
	/**
	 * A boxed Long, so it can be null, and unboxing it into a long before it is set throws a
	 * NullPointerException.
	 */
	private Long itemCounts;
	private BigDecimal itemQty;
	/**
	 * The Date fields keep whatever reference the setter receives, so changing that Date object
	 * afterwards also changes what the getter returns.
	 */
	private Date latestReceiverDate;
	private Date latestShipDate;
	private Date poDate;
	private String poNumber;
	private String project;
	private String relatedDoc;
	private String requester;
	private String status;
	private BigDecimal totalFreight;
	private BigDecimal totalTax;
	private String vendorId;
	private String vendorName;
	private String vendorSalesOrder;

	public POStatisticsResult() {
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

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public Long getItemCounts() {
		return itemCounts;
	}

	public void setItemCounts(Long itemCounts) {
		this.itemCounts = itemCounts;
	}

	public BigDecimal getItemQty() {
		return itemQty;
	}

	public void setItemQty(BigDecimal itemQty) {
		this.itemQty = itemQty;
	}

	public Date getLatestReceiverDate() {
		return latestReceiverDate;
	}

	public void setLatestReceiverDate(Date latestReceiverDate) {
		this.latestReceiverDate = latestReceiverDate;
	}

	public Date getLatestShipDate() {
		return latestShipDate;
	}

	public void setLatestShipDate(Date latestShipDate) {
		this.latestShipDate = latestShipDate;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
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

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorSalesOrder() {
		return vendorSalesOrder;
	}

	public void setVendorSalesOrder(String vendorSalesOrder) {
		this.vendorSalesOrder = vendorSalesOrder;
	}
}
