/*
 * Identifies a traceable part category by part number and part type, comparing and hashing on both
 * fields.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a traceable part category: part number and part type; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartTraceableCategoryPK implements Serializable {

	private String partNumber;
	private String partType;

	/**
	 * The only constructor takes no arguments, so both key fields must be set through the setters
	 * before the key is compared or hashed.
	 */
	public PartTraceableCategoryPK() {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartTraceableCategoryPK))
			return false;
		PartTraceableCategoryPK castOther = (PartTraceableCategoryPK) other;
		// Equal only when number and type both match; null fields compare equal to null.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields as equals, so keys that compare equal always share a hash.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).toHashCode();
	}
}
