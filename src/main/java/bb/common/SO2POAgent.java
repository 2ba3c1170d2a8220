/*
 * Serializable request holder that pairs a soNumber with a vendor id, a ship-via string and one
 * flag, all filled through setters after construction.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries an SO 2 PO from the client to the server.
 */
public class SO2POAgent implements Serializable {

	private String shipVia;
	private String soNumber;
	private String vendorId;
	/**
	 * Primitive boolean, so it stays false unless setIncludeMPNs(true) is called.
	 */
	private boolean includeMPNs;

	public SO2POAgent() {
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public boolean isIncludeMPNs() {
		return includeMPNs;
	}

	public void setIncludeMPNs(boolean includeMPNs) {
		this.includeMPNs = includeMPNs;
	}
}
