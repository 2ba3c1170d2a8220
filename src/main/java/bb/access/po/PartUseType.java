/*
 * Holds a use type together with the part number, type and partFrom it applies to. Identity rests
 * on useType alone, not on the part fields.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent use type of a part (table part_use_type).
 */
public class PartUseType extends PO implements Serializable {

	/**
	 * useType starts null, unlike the part fields, which start as "". It is the only field that
	 * equals and hashCode read.
	 */
	private String useType;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";

	public PartUseType() {
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartUseType))
			return false;
		PartUseType castOther = (PartUseType) other;
		// Two objects with the same useType are equal even if they name different parts, so a
		// HashSet keeps just one of them.
		return new EqualsBuilder().append(getUseType(), castOther.getUseType()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes useType only, matching equals.
		return new HashCodeBuilder().append(getUseType()).toHashCode();
	}
}
