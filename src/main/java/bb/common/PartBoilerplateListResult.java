/*
 * Holds one boilerplate row as a plain bean, and getPartPk assembles a key from the row's part
 * number and type on demand.
 */
package bb.common;

import java.io.Serializable;

/**
 * One purchase order boilerplate attached to a part, with the boilerplate text.
 */
public class PartBoilerplateListResult implements Serializable {

	private String partNumber;
	private String partType;
	private String bpId;
	private String description;
	private String poBoilerplate;

	public PartBoilerplateListResult() {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPoBoilerplate() {
		return poBoilerplate;
	}

	public void setPoBoilerplate(String poBoilerplate) {
		this.poBoilerplate = poBoilerplate;
	}

	/**
	 * The part key built from partNumber and partType.
	 */
	public PartPK getPartPk() {
		// Builds a new PartPK on every call, so two calls return distinct objects. Assigning to
		// the returned key never changes this row, and null fields are passed through as they are.
		return new PartPK(partNumber, partType);
	}
}
