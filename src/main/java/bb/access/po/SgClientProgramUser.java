/*
 * Describes a storefront user tied to a customer: contact details, login name and password, a
 * type, and a linked customer address record. Identity rests on custID only, and the address
 * reference and every other field are ignored by equals and hashCode.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent storefront (client program) user of a customer address.
 */
public class SgClientProgramUser extends PO implements Serializable {

	/**
	 * This is the only field used for identity and for toString. Two users with custID "C1"
	 * compare equal even if their user names differ, and two users with null custID also compare
	 * equal.
	 */
	private String custID;
	/**
	 * Holds a reference to a separate CustomerVendorAddressInfo object, null until set. The setter
	 * stores the object as given, without copying it.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private String fax;
	private String fullName;
	private String mobile;
	private String receiver;
	private String type;
	private String userEmail;
	private String userName;
	private String password;

	public SgClientProgramUser() {
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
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

	/**
	 * Prints only custID, so none of the contact or login fields, the password included, appear in
	 * the output.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("custID", getCustID()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SgClientProgramUser))
			return false;
		SgClientProgramUser castOther = (SgClientProgramUser) other;
		return new EqualsBuilder().append(this.getCustID(), castOther.getCustID()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCustID()).toHashCode();
	}
}
