/*
 * Serializable bean for one tax setting: a destination zip code, a tax type, a rate and a
 * description, each read and written only through accessors.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for the tax of a zip code range.
 */
public class ZipCodeTaxVO extends VO implements Serializable {

	/**
	 * The text fields and the rate start non-null (empty text, zero rate), so a fresh object reads
	 * as blank rather than null until a setter passes null.
	 */
	private String zipTo = "";
	private String taxType = "";
	/**
	 * Unlike every other field, ii starts as null.
	 */
	private Integer ii;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String description = "";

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

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
