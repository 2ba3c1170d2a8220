/*
 * Describes an upload by the fields that place the document (part number, version, language and
 * document type) plus free comments. It holds no file content itself, and all fields start null
 * unless the four-argument constructor fills them.
 */
package bb.common;

import java.io.Serializable;

/**
 * A document to upload from the client: the part (or tool) number it belongs to, its version,
 * language and document type, and the uploader's comments.
 */
public class BB2Document implements Serializable {

	/**
	 * A plain string with no part type beside it, unlike PartPK, so nothing here tells two parts
	 * that share a number apart.
	 */
	private String partNumber;
	private String version;
	private String language;
	private String documentType;
	/**
	 * Not one of the constructor's arguments; it stays null until setComments runs.
	 */
	private String comments;

	public BB2Document() {
	}

	/**
	 * Sets the four identifying fields in one call; comments is left null.
	 */
	public BB2Document(String partNumber, String version, String language, String documentType) {
		this.partNumber = partNumber;
		this.version = version;
		this.language = language;
		this.documentType = documentType;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
