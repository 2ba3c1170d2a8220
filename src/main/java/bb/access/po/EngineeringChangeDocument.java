/*
 * Holds the metadata of one stored document tied to an engineering change through
 * engineeringChangeNumber: file name, extension, length, date, description and comments, but not
 * the file content. Identity rests on ii alone, so equals and hashCode agree and two instances
 * with the same ii count as one whatever their other fields hold.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent document attached to an engineering change.
 */
public class EngineeringChangeDocument extends PO implements Serializable {

	/**
	 * Sole key for equals and hashCode; while it is null, every such instance compares equal to
	 * every other, so set it before mixing new instances in a hash-based set.
	 */
	private Long ii;
	private String engineeringChangeNumber;
	/**
	 * Text fields start as empty strings rather than null, so a fresh instance reads "" for them.
	 */
	private String comments = "";
	private String docDescription = "";
	private String docFileName = "";
	/**
	 * Primitive long, so an unset length reads as 0, never null.
	 */
	private long docLength;
	private Date documentDate;
	private String extension = "";

	public EngineeringChangeDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getEngineeringChangeNumber() {
		return engineeringChangeNumber;
	}

	public void setEngineeringChangeNumber(String engineeringChangeNumber) {
		this.engineeringChangeNumber = engineeringChangeNumber;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EngineeringChangeDocument))
			return false;
		EngineeringChangeDocument castOther = (EngineeringChangeDocument) other;
		// The instanceof test returns false for null and accepts subclasses; EqualsBuilder treats
		// two null ii values as equal.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
