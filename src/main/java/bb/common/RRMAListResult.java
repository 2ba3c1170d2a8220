/*
 * Holds one row of a list of RRMAs as serializable bean properties, with one getter and setter per
 * field and no logic, checks or defaults, so every field is null until set.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of an RRMA list.
 */
public class RRMAListResult implements Serializable {

	/**
	 * rrmaNumber identifies the row. salesOrderNumber and invoiceNumber link it to other
	 * documents, and either may be null on its own.
	 */
	private String rrmaNumber;
	private String customerId;
	private String customerName;
	private String status;
	private String projectName;
	/**
	 * requester is kept beside salesman as a separate plain string.
	 */
	private String requester;
	private String salesOrderNumber;
	private String invoiceNumber;
	/**
	 * rrmaDate is a mutable Date returned as stored. Unlike RMAListResult, this row has no total
	 * and no currency.
	 */
	private Date rrmaDate;
	private String salesman;

	public RRMAListResult() {
	}

	public String getRrmaNumber() {
		return rrmaNumber;
	}

	public void setRrmaNumber(String rrmaNumber) {
		this.rrmaNumber = rrmaNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getRrmaDate() {
		return rrmaDate;
	}

	public void setRrmaDate(Date rrmaDate) {
		this.rrmaDate = rrmaDate;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}
}
