/*
 * Bean pairing a customer type with a vendor type, plus an int field ii. It defines no equals or
 * hashCode, so comparison falls to the superclass.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for customer vendor type.
 */
public class CustomerVendorTypeVO extends VO implements Serializable {

	/**
	 * Both type strings start empty rather than null; the int field starts at 0.
	 */
	private String customerType = "";
	private int ii;
	private String vendorType = "";

	public CustomerVendorTypeVO() {
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public int getIi() {
		return ii;
	}

	public void setIi(int ii) {
		this.ii = ii;
	}

	public String getVendorType() {
		return vendorType;
	}

	public void setVendorType(String vendorType) {
		this.vendorType = vendorType;
	}
}
