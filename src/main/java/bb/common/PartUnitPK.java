/*
 * Identifies one unit of a part by three strings: part number, part type and unit. Both equals and
 * hashCode are built from all three, so the key acts as a value in hash-based collections.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a unit of a part: part number and part type and the unit; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartUnitPK implements Serializable {

	private String partNumber;
	private String partType;
	private String unit;

	public PartUnitPK() {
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartUnitPK))
			return false;
		PartUnitPK castOther = (PartUnitPK) other;
		// EqualsBuilder compares each pair with equals and counts two nulls as equal, so two keys
		// with nothing set are equal.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getUnit(), castOther.getUnit()).isEquals();
	}

	@Override
	public int hashCode() {
		// The builder starts at 17 and multiplies by 37 before adding each field's hash, so a key
		// with all three fields null hashes to 17 × 37 × 37 × 37 = 861101. Changing a field after
		// the key is stored in a hash map hides that entry.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getUnit()).toHashCode();
	}
}
