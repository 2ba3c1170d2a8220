/*
 * Holds one document record attached to a work order number: its file name, extension,
 * description, comments, length and date. It stores values only and reads no file.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a document attached to a work order.
 */
public class WorkOrderDocumentVO extends VO implements Serializable {

	private Long ii;
	private String woNumber = "";
	private String comments = "";
	private String docDescription = "";
	private String docFileName = "";
	/**
	 * A primitive long, so it starts at 0 and can never be null; a zero length cannot be told
	 * apart from an unset one.
	 */
	private long docLength;
	private Date documentDate;
	/**
	 * Stored separately from docFileName, and nothing here derives one from the other. Callers
	 * that change the file name must keep the extension in step.
	 */
	private String extension = "";

	public WorkOrderDocumentVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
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

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
