/*
 * Holds one row of an inspection lookup as plain serializable fields. Each row is a part
 * identified by part number, part type and partFrom, with its description and the inspection type
 * assigned to it.
 */
package bb.common;

import java.io.Serializable;

/**
 * One part with its inspection type.
 */
public class PartInspectionResult implements Serializable {

	/**
	 * Every field starts null and no setter checks or defaults its value, so a reader must handle
	 * any field the builder of the row left unset.
	 */
	private String description;
	private String inspectionType;
	private String partFrom;
	private String partNumber;
	private String partType;

	public PartInspectionResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInspectionType() {
		return inspectionType;
	}

	public void setInspectionType(String inspectionType) {
		this.inspectionType = inspectionType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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
}
