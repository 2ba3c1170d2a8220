/*
 * Carries the use type of a part together with the part's number, type and partFrom value, all as
 * strings.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for the use type of a part.
 */
public class PartUseTypeVO extends VO implements Serializable {

	/**
	 * All four fields start as empty strings, so the getters return non-null values unless a
	 * setter was given null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String useType = "";

	public PartUseTypeVO() {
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

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}
}
