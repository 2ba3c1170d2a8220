/*
 * Holds one picture record as a flat, serializable bean with no behaviour beyond getters and
 * setters. Its partNumber, partType, partFrom, setId and sequenceNumber fields are the same five
 * values that WorkInstructionSequencePK groups into one key, but here they are separate strings. A
 * caller that needs the key must copy them into a WorkInstructionSequencePK itself.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a picture attached to a work instruction sequence.
 */
public class WorkInstructionPictureVO extends VO implements Serializable {

	/**
	 * Every String field starts as "" rather than null, so getters return "" until a setter is
	 * given null.
	 */
	private String itemNumber = "";
	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	private String sequenceNumber = "";
	/**
	 * Stored as given; nothing here checks or normalizes the file name.
	 */
	private String fileName = "";

	public WorkInstructionPictureVO() {
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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
}
