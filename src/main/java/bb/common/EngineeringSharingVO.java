/*
 * Bean describing a sharing entry for one company: its id and name, a partFrom and partTo pair, a
 * part type and an engGroup string. Setters store values as given, with no check that partFrom and
 * partTo relate to each other.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an engineering sharing.
 */
public class EngineeringSharingVO extends VO implements Serializable {

	/**
	 * The only field without a default, so it stays null until setCompanyId is called; the rest
	 * start as empty strings.
	 */
	private String companyId;
	private String companyName = "";
	private String partFrom = "";
	private String partTo = "";
	private String partType = "";
	private String engGroup = "";

	public EngineeringSharingVO() {
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartTo() {
		return partTo;
	}

	public void setPartTo(String partTo) {
		this.partTo = partTo;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getEngGroup() {
		return engGroup;
	}

	public void setEngGroup(String engGroup) {
		this.engGroup = engGroup;
	}
}
