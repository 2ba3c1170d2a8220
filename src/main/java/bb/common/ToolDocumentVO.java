/*
 * Holds a document attached to a tool, keyed by ToolDocumentPK, with its description, extension,
 * size, comments, a public flag, and who changed it last and when. equals and hashCode go through
 * the pk, so two documents are equal exactly when their keys match on all four key fields.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a document attached to a tool.
 */
public class ToolDocumentVO extends VO implements Serializable {

	private ToolDocumentPK pk;
	private String description = "";
	private String extension = "";
	/**
	 * Boxed, so it is null until set. Nothing here checks it against the document's bytes, which
	 * this class has no field for.
	 */
	private Long documentLengthByte;
	private String comments = "";
	/**
	 * Starts false, so a new document is not public until a caller sets it.
	 */
	private boolean publicDoc;
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public ToolDocumentVO() {
	}

	public ToolDocumentPK getPk() {
		return pk;
	}

	public void setPk(ToolDocumentPK pk) {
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean isPublicDoc() {
		return publicDoc;
	}

	public void setPublicDoc(boolean publicDoc) {
		this.publicDoc = publicDoc;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolDocumentVO))
			return false;
		ToolDocumentVO castOther = (ToolDocumentVO) other;
		// For example, two documents whose pk fields are P1, DOC, 2 and EN are equal even if their
		// descriptions or change dates differ. If both pks are null, they are also equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
