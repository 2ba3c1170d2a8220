/*
 * Gathers the data of one drawing upload in one object. It holds the identifying fields of the
 * part, the revision and extension, the drawing and preview bytes, and two client strings.
 * getPartDwfPk turns four of those fields into the key the drawing is stored under, so the
 * remaining fields travel alongside the key rather than inside it.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a part drawing (DWF) upload: the part, language and revision, the file and its preview.
 */
public class PartDwfAgent implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String language;
	private String drawingRevision;
	private String extension;
	/**
	 * The setter keeps the caller's array itself rather than a copy, so later changes to that
	 * array show through here. The same holds for picture.
	 */
	private byte[] drawing;
	private byte[] picture;
	private String lanIp;
	private String macAdd;

	public PartDwfAgent() {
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDrawingRevision() {
		return drawingRevision;
	}

	public void setDrawingRevision(String drawingRevision) {
		this.drawingRevision = drawingRevision;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public byte[] getDrawing() {
		return drawing;
	}

	public void setDrawing(byte[] drawing) {
		this.drawing = drawing;
	}

	public byte[] getPicture() {
		return picture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getMacAdd() {
		return macAdd;
	}

	public void setMacAdd(String macAdd) {
		this.macAdd = macAdd;
	}

	/**
	 * The drawing key built from part number, type, source and language.
	 */
	public PartDwfPK getPartDwfPk() {
		// Builds a fresh key on every call, so changing the returned key does not touch this
		// agent. drawingRevision and extension are not part of the key, so two uploads that differ
		// only in those give equal keys.
		PartDwfPK pk = new PartDwfPK();
		pk.setPartNumber(partNumber);
		pk.setPartType(partType);
		pk.setPartFrom(partFrom);
		pk.setLanguage(language);
		return pk;
	}
}
