/*
 * Forms a four-part key from the part number, type, from value and set id. equals, hashCode and
 * toString are built from those same four values, in the same order, through the Commons Lang
 * builders.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a work instruction: the part (number, type, from) and the set id.
 */
public class WorkInstructionPK implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String setId;

	public WorkInstructionPK() {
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

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	@Override
	public String toString() {
		// Short prefix style prints the simple class name, for example
		// WorkInstructionPK[partNumber=A1,partType=P,partFrom=M,setId=1].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("partNumber", getPartNumber())
				.append("partType", getPartType())
				.append("partFrom", getPartFrom())
				.append("setId", getSetId()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null or any other type. All four parts must match, with two nulls
		// counting as a match.
		if (!(other instanceof WorkInstructionPK))
			return false;
		WorkInstructionPK castOther = (WorkInstructionPK) other;
		return new EqualsBuilder()
				.append(this.getPartNumber(), castOther.getPartNumber())
				.append(this.getPartType(), castOther.getPartType())
				.append(this.getPartFrom(), castOther.getPartFrom())
				.append(this.getSetId(), castOther.getSetId()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so equal keys hash alike. The key must
		// not change while it sits in a hash set or map.
		return new HashCodeBuilder()
				.append(getPartNumber())
				.append(getPartType())
				.append(getPartFrom())
				.append(getSetId()).toHashCode();
	}
}
