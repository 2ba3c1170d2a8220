/*
 * Pairs a mapping key with the account number it maps to. mappingAccountNumber starts as an empty
 * string, while pk stays null until setPk is called.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts chart mapping.
 */
public class AccountsChartMappingVO extends VO implements Serializable {

	private AccountsChartMappingPK pk;
	private String mappingAccountNumber = "";

	public AccountsChartMappingVO() {
	}

	public AccountsChartMappingPK getPk() {
		return pk;
	}

	public void setPk(AccountsChartMappingPK pk) {
		this.pk = pk;
	}

	public String getMappingAccountNumber() {
		return mappingAccountNumber;
	}

	public void setMappingAccountNumber(String mappingAccountNumber) {
		this.mappingAccountNumber = mappingAccountNumber;
	}
}
