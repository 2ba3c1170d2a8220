/*
 * Holds one row of a list of RMAs as serializable bean properties, with a no-argument constructor
 * and one getter and setter per field. It has no logic and no checks, so every field stays null
 * until a setter runs.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an RMA list.
 */
public class RMAListResult implements Serializable {

	/**
	 * Each row is identified by rmaNumber, but nothing here requires it to be set or unique. The
	 * class defines no equals or hashCode, so two rows with the same number are still distinct
	 * objects to sets and maps.
	 */
	private String rmaNumber;
	private String customerId;
	private String customerName;
	private String salesOrderNumber;
	private String invoiceNumber;
	private Date rmaDate;
	private String status;
	private String salesman;
	private String projectName;
	/**
	 * grantTotal is a BigDecimal so amounts keep an exact decimal scale. It starts null, not zero,
	 * so callers that sum rows must check for null.
	 */
	private BigDecimal grantTotal;
	private String currency;

	public RMAListResult() {
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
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

	public Date getRmaDate() {
		return rmaDate;
	}

	public void setRmaDate(Date rmaDate) {
		this.rmaDate = rmaDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
