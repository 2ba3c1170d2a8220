/*
 * Carries one flat row that summarises a quote for a list: customer and quote numbers, dates,
 * salesman, status, total and notes. Every field starts null and is filled and read through plain
 * accessors; nothing is computed or checked. The class extends nothing and keeps Object's equals
 * and hashCode, so rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One quote in a quote list.
 */
public class QuoteListResult implements Serializable {

	private String customerId;
	private String qtNumber;
	private String changeOrder;
	private String comments;
	private String customerRefNumber;
	/**
	 * Holds the quote total as supplied. It is not derived from any other field here, and it stays
	 * null until set.
	 */
	private BigDecimal grantTotal;
	private String name;
	private String ourRefQuote;
	private String privateNote;
	private String project;
	/**
	 * Both dates are stored and returned as the same mutable Date objects that the caller passed
	 * in, so editing a returned Date changes the row.
	 */
	private Date qtDate;
	private String salesman;
	private String status;
	private Date validThru;

	/**
	 * With no serialVersionUID declared, the runtime derives one from the fields, so changing them
	 * breaks the reading of rows serialized before the change.
	 */
	public QuoteListResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getQtNumber() {
		return qtNumber;
	}

	public void setQtNumber(String qtNumber) {
		this.qtNumber = qtNumber;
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

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOurRefQuote() {
		return ourRefQuote;
	}

	public void setOurRefQuote(String ourRefQuote) {
		this.ourRefQuote = ourRefQuote;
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

	public Date getQtDate() {
		return qtDate;
	}

	public void setQtDate(Date qtDate) {
		this.qtDate = qtDate;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getValidThru() {
		return validThru;
	}

	public void setValidThru(Date validThru) {
		this.validThru = validThru;
	}
}
