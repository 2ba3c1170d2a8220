/*
 * Links one part, by part number and type, to a boilerplate bpId. All three fields start as empty
 * strings rather than null, and no equals or hashCode is declared here.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object linking a part to a purchase order boilerplate.
 */
public class PartBoilerplateVO extends VO implements Serializable {

	private String partNumber = "";
	private String partType = "";
	private String bpId = "";

	public PartBoilerplateVO() {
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

	public String getBpId() {
		return bpId;
	}

	public void setBpId(String bpId) {
		this.bpId = bpId;
	}
}
