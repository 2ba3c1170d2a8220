/*
 * Carries the filter values for a part material report: part number, part type, material and type,
 * all strings that start null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries the conditions of a part material report.
 */
public class PartMaterialReportAgent implements Serializable {

	/**
	 * Nothing here treats null or empty as a wildcard; how each value narrows the report is
	 * decided by the code that reads it.
	 */
	private String partNumber;
	private String partType;
	private String material;
	private String type;

	public PartMaterialReportAgent() {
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

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
