/*
 * Carries one row of a proforma invoice listing as a plain serializable bean with getters and
 * setters only. Unlike the VO classes it extends nothing and gives its fields no defaults, so
 * every field, including arTotal and packingBoxNumbers, is null until a setter fills it, and
 * readers must allow for that.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One proforma invoice in a proforma invoice list.
 */
public class ProformaInvoiceListResult implements Serializable {

	private String pfInvoiceNumber;
	private String customerId;
	private String customerName;
	private String customerPO;
	private String salesman;
	private String status;
	/**
	 * The only date in the row and null until set, so formatting or comparing it needs a null test
	 * first.
	 */
	private Date dateShipped;
	private String shipVia;
	private String currency;
	/**
	 * Null, not zero, until set; test it before calling BigDecimal methods on it.
	 */
	private BigDecimal arTotal;
	/**
	 * A boxed Integer, so an unset count stays null instead of reading as 0. Unboxing it into an
	 * int while it is null throws NullPointerException.
	 */
	private Integer packingBoxNumbers;


	public ProformaInvoiceListResult() {
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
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

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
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

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public Integer getPackingBoxNumbers() {
		return packingBoxNumbers;
	}

	public void setPackingBoxNumbers(Integer packingBoxNumbers) {
		this.packingBoxNumbers = packingBoxNumbers;
	}
}
