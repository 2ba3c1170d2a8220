/*
 * Describes one document tied to a return material authorization: its name, extension, length,
 * date, description, comments, the rmaNumber it belongs to and a Long ii, all held as plain
 * fields.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a return material authorization document.
 */
public class ReturnMaterialAuthorizationDocumentVO extends VO implements Serializable {

	private String comments;
	/**
	 * docLength is a primitive long, so it reads 0 until set and cannot be null.
	 */
	private long docLength;
	private String docName;
	/**
	 * The document date is kept by reference, and the class defines no equals or hashCode of its
	 * own.
	 */
	private Date documentDate;
	private String documentDescription;
	private String extension;
	/**
	 * ii is a Long object, so it stays null until set, unlike docLength.
	 */
	private Long ii;
	private String rmaNumber;

	public ReturnMaterialAuthorizationDocumentVO() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}
}
