/*
 * Carries one row of the zipcode tax listing as a serializable bean; its getters return exactly
 * what the setters stored, or null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR tax for zipcode list query.
 */
public class ARTaxForZipcodeListResult implements Serializable {

	/**
	 * A boxed Integer, so an unset count reads as null rather than 0.
	 */
	private Integer acount;
	private String currency;
	private String customerId;
	private String customerName;
	/**
	 * totaltax is held as given, and nothing here derives it from acount or any rate.
	 */
	private BigDecimal totaltax;
	/**
	 * Kept as a String, so leading zeros survive.
	 */
	private String zipcode;

	public ARTaxForZipcodeListResult() {
	}

	public Integer getAcount() {
		return acount;
	}

	public void setAcount(Integer acount) {
		this.acount = acount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public BigDecimal getTotaltax() {
		return totaltax;
	}

	public void setTotaltax(BigDecimal totaltax) {
		this.totaltax = totaltax;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
