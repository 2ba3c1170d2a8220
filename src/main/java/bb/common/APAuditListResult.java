/*
 * Holds one row of AP audit values as plain fields with a getter and setter each. The amounts are
 * independent: nothing computes apDue from apTotal and apPaid or compares them with vendorTotal,
 * so each reads back exactly as set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AP audit list query.
 */
public class APAuditListResult implements Serializable {

	/**
	 * Every BigDecimal amount, exchange included, starts null until its setter is called.
	 */
	private BigDecimal apDue;
	private BigDecimal apFreight;
	private BigDecimal apNet;
	private String apNumber;
	private BigDecimal apPaid;
	private BigDecimal apTax;
	private BigDecimal apTotal;
	private String currency;
	private BigDecimal exchange;
	/**
	 * The only primitive field, so it reads false rather than null when never set.
	 */
	private boolean paybyVendorInvoiceTotal;
	private String status;
	private String vendorID;
	private BigDecimal vendorTotal;

	/**
	 * Creates an empty row whose fields are then set one at a time through their setters.
	 */
	public APAuditListResult() {
	}

	public BigDecimal getApDue() {
		return apDue;
	}

	public void setApDue(BigDecimal apDue) {
		this.apDue = apDue;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public BigDecimal getApPaid() {
		return apPaid;
	}

	public void setApPaid(BigDecimal apPaid) {
		this.apPaid = apPaid;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public boolean isPaybyVendorInvoiceTotal() {
		return paybyVendorInvoiceTotal;
	}

	public void setPaybyVendorInvoiceTotal(boolean paybyVendorInvoiceTotal) {
		this.paybyVendorInvoiceTotal = paybyVendorInvoiceTotal;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}
}
