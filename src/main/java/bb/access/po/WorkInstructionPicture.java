/*
 * Ties a picture file to a part and one of its instruction sequences through plain string fields,
 * with identity on the Long ii only.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent record of a picture attached to a work instruction sequence.
 */
public class WorkInstructionPicture extends PO implements Serializable {

	/**
	 * The only field read by equals, hashCode and toString. It is null until set, and two unset
	 * records compare equal.
	 */
	private Long ii;
	private String itemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	/**
	 * Held as a string, not a number or a link to WorkInstructionSequence. Any comparison of it is
	 * therefore textual, where "10" comes before "9".
	 */
	private String sequenceNumber = "";
	private String fileName = "";

	public WorkInstructionPicture() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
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

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Prints only ii, so a logged picture shows its key and none of its file or part details.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionPicture))
			return false;
		WorkInstructionPicture castOther = (WorkInstructionPicture) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
