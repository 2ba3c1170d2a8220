/*
 * Holds the description, file name, extension, length, date and comments of one document in a
 * serializable value object built on VO. Strings start empty, while the date and the two Long
 * fields start null, so callers check those before unboxing.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a document attached to a work instruction.
 */
public class WorkInstructionDocumentVO extends VO implements Serializable {

	private Long ii;
	private Date documentDate;
	private String docDescription = "";
	private String docFileName = "";
	private String extension = "";
	/**
	 * A boxed Long: assigning getDocLength to a long while it is still null throws
	 * NullPointerException.
	 */
	private Long docLength;
	private String comments = "";
	/**
	 * These four strings repeat the fields of WorkInstructionPK as plain values. The class does
	 * not build or check a key from them, so the caller keeps them matching the instruction the
	 * document belongs to.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";

	public WorkInstructionDocumentVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getDocLength() {
		return docLength;
	}

	public void setDocLength(Long docLength) {
		this.docLength = docLength;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}
}
