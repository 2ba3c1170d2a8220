/*
 * Bean carrying one document's file name, description, extension, length, date and comments, tied
 * to a change by the engineeringChangeNumber string. State is set and read only through paired
 * accessors that store values as given, with no checks.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an engineering change document.
 */
public class EngineeringChangeDocumentVO extends VO implements Serializable {

	private String comments;
	private String docDescription;
	private String docFileName;
	/**
	 * docLength is a primitive long, so it reads 0 until set; the other fields start null.
	 */
	private long docLength;
	private Date documentDate;
	private String engineeringChangeNumber;
	private String extension;
	/**
	 * ii is a boxed Long and stays null until setIi is called, so a caller that unboxes it before
	 * then throws NullPointerException.
	 */
	private Long ii;

	public EngineeringChangeDocumentVO() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	/**
	 * Returns the same Date instance the setter stored, so changes a caller makes to it show
	 * through this bean.
	 */
	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getEngineeringChangeNumber() {
		return engineeringChangeNumber;
	}

	public void setEngineeringChangeNumber(String engineeringChangeNumber) {
		this.engineeringChangeNumber = engineeringChangeNumber;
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
}
