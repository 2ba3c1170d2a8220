/*
 * Holds the metadata of one document filed against an RMA: name, extension, byte length, date,
 * description and comments, plus the number of the RMA it belongs to. Identity is the Long ii
 * alone, which equals, hashCode and toString all read.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent record of a document filed with an RMA (the file itself is on the document server).
 */
public class ReturnMaterialAuthorizationDocument extends PO implements Serializable {

	/**
	 * Identifier used for equality. While it is null, all such documents are equal and share hash
	 * 629, so set it before storing several in one hash set.
	 */
	private Long ii;
	private String comments;
	/**
	 * Primitive long, so an unset length reads as 0, not null.
	 */
	private long docLength;
	private String docName;
	private Date documentDate;
	private String documentDescription;
	private String extension;
	/**
	 * Links the document to its RMA only by number. Nothing here keeps it in step with that RMA's
	 * document set.
	 */
	private String rmaNumber;

	public ReturnMaterialAuthorizationDocument() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ReturnMaterialAuthorizationDocument))
			return false;
		ReturnMaterialAuthorizationDocument castOther = (ReturnMaterialAuthorizationDocument) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
