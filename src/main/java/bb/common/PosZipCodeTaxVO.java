/*
 * Holds a tax rate and its description for the place named by a PosZipCodeTaxPK, with state and
 * county as text. Strings start empty and the rate starts at zero, while the key starts null and
 * must be set before the object names any place. This class declares no equals or hashCode of its
 * own.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for the tax of a zip code at the point of sale.
 */
public class PosZipCodeTaxVO extends VO implements Serializable {

	private PosZipCodeTaxPK pk;
	private String state = "";
	private String county = "";
	/**
	 * Starts at zero, so an unset rate gives no tax rather than an error.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String description = "";

	public PosZipCodeTaxVO() {
	}

	public PosZipCodeTaxPK getPk() {
		return pk;
	}

	public void setPk(PosZipCodeTaxPK pk) {
		this.pk = pk;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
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
