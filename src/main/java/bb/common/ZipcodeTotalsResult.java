/*
 * Carries one row of tax report totals, keyed by zip code, place, customer and tax type. It is a
 * plain serializable bean with no logic, filled through setters and read through getters. Unlike
 * the VO classes beside it, it does not extend VO and gives its fields no defaults.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Tax totals by zip code, customer, state or city for the tax reports.
 */
public class ZipcodeTotalsResult implements Serializable {

	private String zipCode;
	private String state;
	private String county;
	private String city;
	private String customerId;
	private String customerName;
	private String taxType;
	/**
	 * count starts at 0. Every other field, the amounts included, stays null until it is set, so
	 * code that sums rows must allow for null totals.
	 */
	private int count;
	/**
	 * The three amounts are stored independently. Nothing here derives grandTotal from subTotal
	 * and taxTotal, so whoever fills the row must keep them consistent.
	 */
	private BigDecimal subTotal;
	private BigDecimal taxTotal;
	private BigDecimal grandTotal;

	public ZipcodeTotalsResult() {
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}
}
