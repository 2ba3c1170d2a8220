/*
 * Keys a DWF drawing by four strings that are compared and hashed together. Keys built separately,
 * such as the one PartDwfAgent.getPartDwfPk makes, therefore match stored keys with the same
 * values.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part drawing (DWF): part number and part type, where the part comes from and the language; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartDwfPK implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String language;

	public PartDwfPK() {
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDwfPK))
			return false;
		PartDwfPK castOther = (PartDwfPK) other;
		// Returns false for null or for other types. All four fields must match, and a field that
		// is null on both sides counts as equal.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getPartFrom(), castOther.getPartFrom()).append(this.getLanguage(), castOther.getLanguage()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same fields in the same order as equals. With all four null the result is 17
		// times 37 to the fourth power, which is 31860737. A key changed after being stored in a
		// hash map is no longer found.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getPartFrom()).append(getLanguage()).toHashCode();
	}
}
