/*
 * Identifies a sequence by five strings and gives it value semantics. equals, hashCode and
 * toString all read the same five fields in the same order, so two keys built from equal strings
 * are interchangeable in hash-based collections. WorkInstructionSequenceVO delegates its own
 * equality to this key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a work instruction sequence: the work instruction key and the sequence number.
 */
public class WorkInstructionSequencePK implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String setId;
	private String sequenceNumber;

	public WorkInstructionSequencePK() {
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

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * SHORT_PREFIX_STYLE gives output such as
	 * WorkInstructionSequencePK[partNumber=...,partType=...,...,sequenceNumber=...], with null
	 * fields printed as <null>.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("partNumber", getPartNumber())
				.append("partType", getPartType())
				.append("partFrom", getPartFrom())
				.append("setId", getSetId())
				.append("sequenceNumber", getSequenceNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without an explicit null
		// check.
		if (!(other instanceof WorkInstructionSequencePK))
			return false;
		WorkInstructionSequencePK castOther = (WorkInstructionSequencePK) other;
		// EqualsBuilder treats two null fields as equal, so two keys with all five fields null are
		// equal.
		return new EqualsBuilder()
				.append(this.getPartNumber(), castOther.getPartNumber())
				.append(this.getPartType(), castOther.getPartType())
				.append(this.getPartFrom(), castOther.getPartFrom())
				.append(this.getSetId(), castOther.getSetId())
				.append(this.getSequenceNumber(), castOther.getSequenceNumber()).isEquals();
	}

	/**
	 * Hashes exactly the fields that equals compares, which keeps equal keys at equal hash codes.
	 * Changing a field of a key already stored in a HashSet or HashMap changes its hash, and the
	 * collection then no longer finds it.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPartNumber())
				.append(getPartType())
				.append(getPartFrom())
				.append(getSetId())
				.append(getSequenceNumber()).toHashCode();
	}
}
