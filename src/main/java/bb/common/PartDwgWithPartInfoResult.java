/*
 * Carries one row that combines a DWG drawing's stored data with data about its part, as plain
 * mutable fields without checks. It has no equals of its own, so rows compare by identity. The
 * drawing revision and the part revision are separate fields, revision and partRevision.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A part drawing (DWG) with the data of its part.
 */
public class PartDwgWithPartInfoResult implements Serializable {

	private Long dwgLength;
	/**
	 * Held by reference: the setter stores the caller's array and the getter returns that same
	 * array. A change made through either is therefore seen by both.
	 */
	private byte[] picture;
	private String dwgExtension;
	private Date lastChangeDate;
	private String lastChangeUser;
	private String partDescription;
	/**
	 * Part number, type and source sit here as loose fields alongside revision and dwgExtension. A
	 * PartDwgPK for this row has to be assembled from these five fields by hand.
	 */
	private String partFrom;
	private String partNumber;
	private String partRevision;
	private String partType;
	private String revision;

	public PartDwgWithPartInfoResult() {
	}

	public Long getDwgLength() {
		return dwgLength;
	}

	public void setDwgLength(Long dwgLength) {
		this.dwgLength = dwgLength;
	}

	public byte[] getPicture() {
		return picture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}

	public String getDwgExtension() {
		return dwgExtension;
	}

	public void setDwgExtension(String dwgExtension) {
		this.dwgExtension = dwgExtension;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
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

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}
}
