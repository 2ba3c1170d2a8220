/*
 * Pairs an InspectionItemPK with description and standard text in a serializable bean extending
 * VO; both strings start empty, but the pk stays null until setPk, so a new instance has no key.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an inspection item.
 */
public class InspectionItemVO extends VO implements Serializable {

	private InspectionItemPK pk;
	private String description = "";
	private String standard = "";

	public InspectionItemVO() {
	}

	public InspectionItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}
}
