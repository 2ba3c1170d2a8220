/*
 * Plain holder for the summary fields of one shipment: its shipper and sales order numbers, the
 * customer, the invoice number, when and by whom it shipped, its status, currency, salesman and
 * receivable total. Every accessor stores or returns its field as given, with no check, conversion
 * or default, so each field is null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a shipper info.
 */
public class ShipperInfoVO extends VO implements Serializable {

	private String shipperNumber;
	private String salesOrderNumber;
	private String customerId;
	/**
	 * The Date is kept by reference, so changing that Date object after the setter runs also
	 * changes the value held here.
	 */
	private Date dateShipped;
	private String arInvoiceNumber;
	private String status;
	private String currency;
	private String salesman;
	private String shippedBy;
	/**
	 * The value keeps whatever scale the setter received. BigDecimal equals counts scale, so 10.0
	 * and 10.00 compare unequal.
	 */
	private BigDecimal arTotal;

	public ShipperInfoVO() {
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

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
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

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}
}
