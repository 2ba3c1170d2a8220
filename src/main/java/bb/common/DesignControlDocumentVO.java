/*
 * Bean describing one document filed under a design control number: its name, extension, length,
 * date, description and comments. It holds only these descriptive fields, not the document's
 * content, and defines no equality of its own.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a design control document.
 */
public class DesignControlDocumentVO extends VO implements Serializable {

	private Long ii;
	private String designControlNumber;
	private String docName;
	private String extension;
	/**
	 * Primitive long, so an unset length reads 0 rather than null. A zero-length document
	 * therefore cannot be told apart from one whose length was never set.
	 */
	private long docLength;
	private Date documentDate;
	private String docDescription;
	private String comments;

	public DesignControlDocumentVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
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

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
