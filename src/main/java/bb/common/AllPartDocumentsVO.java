/*
 * Describes one stored part document: its composite key, a description, file extension, size in
 * bytes, a public flag, comments, and who last changed it and when. Identity is the key alone, so
 * two objects with the same key but different descriptive fields are equal, and a hash set keeps
 * only one of them.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for all part documents; equals and hashCode use the pk alone.
 */
public class AllPartDocumentsVO extends VO implements Serializable {

	/**
	 * pk starts null; equals and hashCode still work then, and all objects with a null pk are
	 * equal to each other.
	 */
	private AllPartDocumentsPK pk;
	private String description = "";
	private String extension = "";
	private Long documentLengthByte;
	/**
	 * publicDoc is a primitive boolean, so it reads false until set and can never be null.
	 */
	private boolean publicDoc;
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public AllPartDocumentsVO() {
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

	/**
	 * Compares pk through AllPartDocumentsPK.equals, so that key's four fields decide the result;
	 * no other field of this object plays a part.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AllPartDocumentsVO)) {
			return false;
		}
		AllPartDocumentsVO that = (AllPartDocumentsVO) other;
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	/**
	 * Hashes pk alone to match equals; altering pk, or any field inside it, while this object sits
	 * in a HashSet or HashMap strands it under the old hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
