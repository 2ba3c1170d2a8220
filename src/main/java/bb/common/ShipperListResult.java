/*
 * Holds one flat row describing a whole shipment: its number and sales order, the customer id and
 * name, salesman, status and ship date. It also carries who shipped it and how, the tracking,
 * invoice number, currency and receivable total. Every accessor passes its field through
 * unchanged, so unset fields stay null. With no equals or hashCode, two rows are equal only when
 * they are the same object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a shipper list.
 */
public class ShipperListResult implements Serializable {

	private String shipperNumber;
	private String salesOrderNumber;
	private String customerId;
	/**
	 * Unlike ShipperInfoVO, this row carries the customer name as well as the id, plus shipVia and
	 * tracking.
	 */
	private String customerName;
	private String salesman;
	private String status;
	/**
	 * Kept by reference, as given to the setter.
	 */
	private Date dateShipped;
	private String shippedBy;
	private String shipVia;
	private String tracking;
	private String arInvoiceNumber;
	private String currency;
	/**
	 * Any scale the setter received is kept; BigDecimal equals treats 10.0 and 10.00 as different.
	 */
	private BigDecimal arTotal;

	public ShipperListResult() {
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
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

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}
}
