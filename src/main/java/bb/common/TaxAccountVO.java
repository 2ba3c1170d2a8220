/*
 * Holds one tax account setting: a tax type, its rate, the account number and a description, keyed
 * by ii.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for a sales or purchase tax account setting.
 */
public class TaxAccountVO extends VO implements Serializable {

	private Integer ii;
	private String taxType = "";
	/**
	 * Starts at BigDecimal.ZERO rather than null, so arithmetic on an unset rate yields zero
	 * instead of throwing; BigDecimal is immutable, so sharing the constant across instances
	 * cannot leak changes. The scale is whatever the setter passes in.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String accountNumber = "";
	private String description = "";

	public TaxAccountVO() {
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
