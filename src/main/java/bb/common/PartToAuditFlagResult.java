/*
 * Holds one part, keyed by PartPK, with its source, description and an audit flag rendered as
 * text.
 */
package bb.common;

import java.io.Serializable;

/**
 * A part with one of its audit flags (bill, picture, work instruction or drawing) as text.
 */
public class PartToAuditFlagResult implements Serializable {

	/**
	 * Null until set; the key object passed in is kept by reference.
	 */
	private PartPK pk;
	private String partFrom;
	private String description;
	/**
	 * Plain text chosen by the caller; the class does not check it against any set of allowed
	 * values.
	 */
	private String flagString;

	public PartToAuditFlagResult() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFlagString() {
		return flagString;
	}

	public void setFlagString(String flagString) {
		this.flagString = flagString;
	}
}
