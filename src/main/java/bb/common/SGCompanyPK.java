/*
 * Two-string key made of an id and a validate code. Both equals and hashCode cover the pair, so
 * keys built separately from equal strings are interchangeable in maps and sets.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an SG company; a Hibernate composite id and a map key, so equals and hashCode
 * cover every key field.
 */
public class SGCompanyPK implements Serializable {

	private String id;
	private String validateCode;

	public SGCompanyPK() {
	}

	public SGCompanyPK(String id, String validateCode) {
		this.id = id;
		this.validateCode = validateCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	/**
	 * Returns false for null or any other type, then compares both strings; a null on both sides
	 * counts as a match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCompanyPK))
			return false;
		SGCompanyPK castOther = (SGCompanyPK) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).append(this.getValidateCode(), castOther.getValidateCode()).isEquals();
	}

	/**
	 * Builds the hash from the same fields, in the same order, as equals, which keeps the equals
	 * and hashCode contract.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).append(getValidateCode()).toHashCode();
	}
}
