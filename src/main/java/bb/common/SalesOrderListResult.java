/*
 * Holds one summary row per sales order for a list: customer, order number and date, status,
 * people, reference text and money totals. It carries no behaviour and no equality of its own.
 * Every property is a plain field with a getter and setter, and none has a starting value, so
 * unset fields read as null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a sales order list.
 */
public class SalesOrderListResult implements Serializable {

	/**
	 * All fields start null, including the BigDecimal amounts, so code that sums or formats rows
	 * must handle a missing value.
	 */
	private String customerId;
	private String soNumber;
	/**
	 * arPrepay and arPrepayGl are independent amounts with no default, and either may be null.
	 */
	private BigDecimal arPrepay;
	private BigDecimal arPrepayGl;
	private String changeOrder;
	private String comments;
	private String contact;
	private String currency;
	private String customerName;
	private String customerPo;
	/**
	 * The property is spelled grantTotal, the same as in SalesOrderVO. Renaming it in one class
	 * and not the other breaks any code that pairs the two by property name.
	 */
	private BigDecimal grantTotal;
	private String lastUser;
	private String origin;
	private String privateNote;
	private String project;
	private String relatedDocument;
	private String salesCodeId;
	private String salesman;
	/**
	 * The getter returns this same mutable Date instance, so changing it changes the row.
	 */
	private Date soDate;
	private String status;
	/**
	 * subTotal, totalFreight, totalTax and grantTotal are stored separately. Nothing here checks
	 * that they add up, so a row with subtotal 100, freight 10 and tax 5 shows whatever grantTotal
	 * was set, not 115.
	 */
	private BigDecimal subTotal;
	private BigDecimal totalFreight;
	private BigDecimal totalTax;

	public SalesOrderListResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPrivateNote() {
		return privateNote;
	}

	public void setPrivateNote(String privateNote) {
		this.privateNote = privateNote;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getRelatedDocument() {
		return relatedDocument;
	}

	public void setRelatedDocument(String relatedDocument) {
		this.relatedDocument = relatedDocument;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public Date getSoDate() {
		return soDate;
	}

	public void setSoDate(Date soDate) {
		this.soDate = soDate;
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
}
