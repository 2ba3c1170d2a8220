/*
 * Holds a summary of one shipper as a plain bean filled through setters: shipper number, sales
 * order, customer, ship date, invoice number, status, currency, salesman, who shipped it, total,
 * and the customer's address object. Identity rests on the shipper number alone. Both equals and
 * hashCode read only that field, so two instances with the same number count as one in sets and
 * maps whatever their other fields hold.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only summary of a shipper (table sos) for the receivable screens.
 */
public class ShipperInfo extends PO implements Serializable {

	/**
	 * The identity key starts null. The string fields below start as empty strings, so their
	 * getters return "" rather than null until a setter is passed null.
	 */
	private String shipperNumber;
	private String salesOrderNumber = "";
	private String customerId = "";
	private Date dateShipped;
	private String arInvoiceNumber = "";
	private String status = "";
	private String currency = "";
	private String salesman = "";
	private String shippedBy = "";
	/**
	 * Starts at BigDecimal.ZERO, so adding up totals works even on a summary whose total was never
	 * set.
	 */
	private BigDecimal arTotal = BigDecimal.ZERO;
	private CustomerVendorAddressInfo customerAddressInfo;

	public ShipperInfo() {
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

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts subclasses, so a subclass instance with the same
		// shipper number compares equal.
		if (!(other instanceof ShipperInfo))
			return false;
		ShipperInfo castOther = (ShipperInfo) other;
		// EqualsBuilder treats null against null as a match, so two instances whose shipper number
		// was never set are equal to each other.
		return new EqualsBuilder().append(getShipperNumber(), castOther.getShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, so equal objects always share a hash.
		// Changing the number while the object is a hash set member or a map key leaves it
		// unfindable.
		return new HashCodeBuilder().append(getShipperNumber()).toHashCode();
	}
}
