/*
 * Holds one row of AP tax by zipcode values as plain fields, each with a getter and setter and no
 * checks.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AP tax for zipcode list query.
 */
public class APTaxForZipcodeListResult implements Serializable {

	/**
	 * acount is an Integer, not an int, so it reads null rather than zero until set.
	 */
	private Integer acount;
	private String currency;
	/**
	 * totaltax is stored exactly as given and stays null until set.
	 */
	private BigDecimal totaltax;
	private String vendorId;
	private String vendorName;
	private String zipcode;

	public APTaxForZipcodeListResult() {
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

	public BigDecimal getTotaltax() {
		return totaltax;
	}

	public void setTotaltax(BigDecimal totaltax) {
		this.totaltax = totaltax;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
