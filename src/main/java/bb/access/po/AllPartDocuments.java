/*
 * Carries the descriptive columns of one part document, keyed by a composite AllPartDocumentsPK:
 * description, extension, byte length, a public flag, comments and last-change stamps. Equality,
 * hash code and toString all rest on the key alone, so updating any other column never changes how
 * an instance is found in a set or map.
 */
package bb.access.po;

import bb.common.AllPartDocumentsPK;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent part document row without its content: the descriptive columns of table part_doc,
 * for listing and bookkeeping of the documents of parts.
 */
public class AllPartDocuments extends PO implements Serializable {

	private AllPartDocumentsPK pk;
	private String description = "";
	private String extension = "";
	private Long documentLengthByte;
	/**
	 * A primitive boolean, so it is false on a new object and can never be null, unlike the Long
	 * length beside it.
	 */
	private boolean publicDoc;
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public AllPartDocuments() {
	}

	public AllPartDocumentsPK getPk() {
		return pk;
	}

	public void setPk(AllPartDocumentsPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getDocumentLengthByte() {
		return documentLengthByte;
	}

	public void setDocumentLengthByte(Long documentLengthByte) {
		this.documentLengthByte = documentLengthByte;
	}

	public boolean isPublicDoc() {
		return publicDoc;
	}

	public void setPublicDoc(boolean publicDoc) {
		this.publicDoc = publicDoc;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String toString() {
		// Prints only the key, through the key's own toString; the descriptive columns never
		// appear in this text.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof AllPartDocuments))
			return false;
		AllPartDocuments castOther = (AllPartDocuments) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		// Built from the key alone, matching equals, so objects with equal keys always give equal
		// hashes.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
