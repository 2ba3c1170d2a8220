/*
 * Identifies a part by number and type, and gives the pair a single string form through uniqueStr.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Key of a part: part number and part type. A Hibernate composite id and a map key, so equals and
 * hashCode cover both fields.
 */
public class PartPK implements Serializable {

	private String partNumber;
	private String partType;

	public PartPK() {
	}

	/**
	 * Stores both values as given; null stays null.
	 */
	public PartPK(String partNumber, String partType) {
		this.partNumber = partNumber;
		this.partType = partType;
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
		if (!(other instanceof PartPK))
			return false;
		PartPK castOther = (PartPK) other;
		// Equal when both part number and part type match, and two nulls in the same field count
		// as a match.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).toHashCode();
	}

	/**
	 * The key as one string, "partNumber#partType".
	 */
	public String uniqueStr() {
		// Plain concatenation: number "A1" and type "P" give "A1#P", and a null field is written
		// as the text "null".
		return partNumber + "#" + partType;
	}
}
