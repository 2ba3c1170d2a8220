package bb.common;

import java.io.Serializable;

/**
 * Value object for a manufacturer of a quote item.
 */
public class QuoteItemManufacturerVO extends VO implements Serializable {

	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public QuoteItemManufacturerVO() {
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
