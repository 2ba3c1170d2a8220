/*
 * Holds an account entry under a composite key together with a description. The key alone is used
 * for equals, hashCode and toString.
 */
package bb.access.po;

import bb.common.CompanyUnitAccountPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent account of the chart that a company unit uses.
 */
public class CompanyUnitAccount extends PO implements Serializable {

	/**
	 * Null until set, so two instances without a key are equal and both hash to 629.
	 */
	private CompanyUnitAccountPK pk;
	/**
	 * Starts as "" and is never compared.
	 */
	private String description = "";

	public CompanyUnitAccount() {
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

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof CompanyUnitAccount))
			return false;
		CompanyUnitAccount castOther = (CompanyUnitAccount) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
