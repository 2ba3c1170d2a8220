/*
 * Holds a customer-linked user's contact details, login name, email, type and password, together
 * with a nested address object, as plain fields behind getters and setters.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a sg client program user.
 */
public class SgClientProgramUserVO extends VO implements Serializable {

	/**
	 * All fields start null, and nothing here checks or trims the values set.
	 */
	private String custID;
	/**
	 * Held by reference: the getter returns the same CustomerVendorAddressInfoVO that was set, so
	 * a change made through either reference shows in both.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String fax;
	private String fullName;
	private String mobile;
	private String receiver;
	/**
	 * type is free text, and no set of allowed values is enforced here.
	 */
	private String type;
	private String userEmail;
	private String userName;
	/**
	 * Stored and returned exactly as set; this class does no encoding, comparison or checking of
	 * it.
	 */
	private String password;

	public SgClientProgramUserVO() {
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
