/*
 * Pairs a manufacturer name with a manufacturer part number as one serializable bean. Either fill
 * both fields at once through the two-argument constructor, or start empty and call the setters.
 * Both fields stay null until set, and nothing here checks or trims them.
 */
package bb.common;

import java.io.Serializable;

/**
 * A manufacturer name and manufacturer part number pair of an order item.
 */
public class MfrMpnListResult implements Serializable {

	private String manufacturerName;
	private String manufacturerPartNumber;

	public MfrMpnListResult() {
	}

	public MfrMpnListResult(String manufacturerName, String manufacturerPartNumber) {
		this.manufacturerName = manufacturerName;
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}
}
