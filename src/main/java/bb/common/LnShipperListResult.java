/*
 * Holds one on-loan shipper row as mutable properties: the shipper and loan numbers, the customer,
 * the salesman, the status, shipping details and a receivable total. Each field starts null and
 * changes only through its setter. Nothing is checked or derived, so every getter returns exactly
 * what was last set. The class is Serializable, so every field type must stay serializable for a
 * row to cross tiers.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an on-loan shipper list.
 */
public class LnShipperListResult implements Serializable {

	private String lnShipperNumber;
	private String loanNumber;
	private String customerId;
	private String customerName;
	private String salesman;
	private String status;
	private String shippedBy;
	/**
	 * The Date is stored and returned by reference, so changing the object a caller passed in or
	 * got back also changes this row.
	 */
	private Date shippedDate;
	private String shipVia;
	private String tracking;
	/**
	 * Null until set, so any code that sums totals across rows must test for null before calling
	 * BigDecimal arithmetic.
	 */
	private BigDecimal arTotal;

	public LnShipperListResult() {
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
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

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}
}
