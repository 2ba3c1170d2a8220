/*
 * Holds one company unit account: its composite key, a CompanyUnitAccountPK of unit id and account
 * number, and a description that starts empty.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for company unit account.
 */
public class CompanyUnitAccountVO extends VO implements Serializable {

	private CompanyUnitAccountPK pk;
	private String description = "";

	public CompanyUnitAccountVO() {
	}

	public CompanyUnitAccountPK getPk() {
		return pk;
	}

	public void setPk(CompanyUnitAccountPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
