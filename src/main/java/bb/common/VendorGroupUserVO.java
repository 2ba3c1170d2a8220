/*
 * Carries one vendor group user: the user name, the vendor id it belongs to and the password, each
 * starting as an empty string. Nothing here overrides equals, so two such objects are equal only
 * when identical.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a vendor group user login.
 */
public class VendorGroupUserVO extends VO implements Serializable {

	private String userName = "";
	private String vendorId = "";
	private String password = "";

	public VendorGroupUserVO() {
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
}
