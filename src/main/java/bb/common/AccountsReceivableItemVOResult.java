/*
 * Inherits pk-only equality, so a result and a plain item with the same pk are equal. The two
 * added fields start null, unlike the parent's empty-string defaults.
 */
package bb.common;

import java.io.Serializable;

/**
 * An invoice item as the invoice print shows it: the item plus the part's country of origin and HS
 * code.
 */
public class AccountsReceivableItemVOResult extends AccountsReceivableItemVO implements Serializable {

	private String countryOrigin;
	private String hsCode;

	public AccountsReceivableItemVOResult() {
	}

	public String getCountryOrigin() {
		return countryOrigin;
	}

	public void setCountryOrigin(String countryOrigin) {
		this.countryOrigin = countryOrigin;
	}

	public String getHsCode() {
		return hsCode;
	}

	public void setHsCode(String hsCode) {
		this.hsCode = hsCode;
	}
}
