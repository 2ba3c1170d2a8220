/*
 * Describes a document filed against a part: its file name, extension, length, date and free text,
 * plus the part's number, type, origin and set id. Identity is the Long ii alone. Two records with
 * the same part and file but different ii values are distinct. Records that share an ii are equal
 * whatever else differs.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent record of a document attached to a work instruction.
 */
public class WorkInstructionDocument extends PO implements Serializable {

	/**
	 * Boxed and null until set. Two records that both still have a null ii compare equal and hash
	 * alike.
	 */
	private Long ii;
	private Date documentDate;
	private String docDescription = "";
	private String docFileName = "";
	private String extension = "";
	/**
	 * A boxed Long, so a length can be absent (null) rather than zero. Callers that unbox it must
	 * check for null first.
	 */
	private Long docLength;
	private String comments = "";
	/**
	 * These four part fields are plain strings with no link to a part object. Nothing here checks
	 * that they name an existing part.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";

	public WorkInstructionDocument() {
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

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionDocument))
			return false;
		WorkInstructionDocument castOther = (WorkInstructionDocument) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
