/*
 * Ties a user name to a vendor id along with a password field; the user name alone determines
 * identity.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor group user, kept in table VendorGroupUser.
 */
public class VendorGroupUser extends PO implements Serializable {

	/**
	 * Null until set, unlike vendorId and password, which default to empty strings. Two unset
	 * users compare equal.
	 */
	private String userName;
	private String vendorId = "";
	private String password = "";

	public VendorGroupUser() {
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorGroupUser))
			return false;
		VendorGroupUser castOther = (VendorGroupUser) other;
		// Vendor id and password are ignored here, so the same user name under another vendor
		// still counts as equal.
		return new EqualsBuilder().append(getUserName(), castOther.getUserName()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getUserName()).toHashCode();
	}
}
