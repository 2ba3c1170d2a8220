/*
 * Identifies a part description by three strings that are compared and hashed together. Keys built
 * separately from the same part number, part type and language code therefore match in sets and
 * maps.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part description: part number and part type and the language; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartDescriptionPK implements Serializable {

	private String partNumber;
	private String partType;
	private String languageCode;

	public PartDescriptionPK() {
	}

	/**
	 * Fills all three key fields at once. The no-argument constructor leaves them null until the
	 * setters run.
	 */
	public PartDescriptionPK(String partNumber, String partType, String languageCode) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.languageCode = languageCode;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also returns false for a null argument. EqualsBuilder then compares
		// each field null-safely, so two keys whose fields are all null are equal.
		if (!(other instanceof PartDescriptionPK))
			return false;
		PartDescriptionPK castOther = (PartDescriptionPK) other;
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getLanguageCode(), castOther.getLanguageCode()).isEquals();
	}

	@Override
	public int hashCode() {
		// Appends the same fields in the same order as equals, so equal keys get equal hashes.
		// With all three fields null the result is 17 times 37 cubed, which is 861101. Changing a
		// field after the key is put in a hash map changes this value and hides the entry.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getLanguageCode()).toHashCode();
	}
}
