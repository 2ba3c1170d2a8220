package bb.common;

import java.io.Serializable;

/**
 * Value object for the tax of a zip code range.
 */
public class ZipCodeTaxVO extends VO implements Serializable {

	private String zipTo = "";
	private String taxType = "";

	public ZipCodeTaxVO() {
	}

	public String getZipTo() {
		return zipTo;
	}

	public void setZipTo(String zipTo) {
		this.zipTo = zipTo;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}
}
