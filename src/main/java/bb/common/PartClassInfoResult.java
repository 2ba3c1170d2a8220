/*
 * Carries one part together with its description and part class, plus three constant sort strings
 * written in terms of the aliases ps and pt.
 */
package bb.common;

import java.io.Serializable;

public class PartClassInfoResult implements Serializable
{
	/**
	 * Sorts by part number and then by part type; the other two constants sort by a single
	 * property.
	 */
	public static final String ORDER_BY_PART = "ps.pk.partNumber,ps.pk.partType";
	public static final String ORDER_BY_DESCRIPTION = "ps.description";
	public static final String ORDER_BY_PARTCLASS = "pt.partClass";
	/**
	 * Starts null while the two strings start empty, so callers must check the part before using
	 * it.
	 */
	private BB2Part part = null;
	private String description = "";
	private String partClass = "";

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public BB2Part getPart() {
		return part;
	}
	public void setPart(BB2Part part) {
		this.part = part;
	}
	public String getPartClass() {
		return partClass;
	}
	public void setPartClass(String partClass) {
		this.partClass = partClass;
	}

}
