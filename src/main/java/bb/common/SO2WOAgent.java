/*
 * Request holder that names a soNumber and a vendor id, with a copyMpn flag that starts false
 * because it is a primitive boolean.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries an SO 2 WO from the client to the server.
 */
public class SO2WOAgent implements Serializable {

	private String soNumber;
	private String vendorId;
	private boolean copyMpn;

	public SO2WOAgent() {
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public boolean isCopyMpn() {
		return copyMpn;
	}

	public void setCopyMpn(boolean copyMpn) {
		this.copyMpn = copyMpn;
	}
}
