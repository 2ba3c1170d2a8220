/*
 * Composite key of four strings for a tool document. equals and hashCode both use all four fields
 * in the same order, so keys that match on every field are interchangeable in hashed collections.
 * toString lists all four fields for logs.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a tool document: part number, document type, document version and language.
 */
public class ToolDocumentPK implements Serializable {

	/**
	 * All four fields start null. Equality still works on nulls, since EqualsBuilder and
	 * HashCodeBuilder accept them.
	 */
	private String partNumber;
	private String documentType;
	private String docVersion;
	private String language;

	public ToolDocumentPK() {
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public String toString() {
		// SHORT_PREFIX_STYLE prints the simple class name. A key with values P1, DOC, 2 and EN
		// reads ToolDocumentPK[partNumber=P1,documentType=DOC,docVersion=2,language=EN].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("partNumber", getPartNumber())
				.append("documentType", getDocumentType())
				.append("docVersion", getDocVersion())
				.append("language", getLanguage()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolDocumentPK))
			return false;
		ToolDocumentPK castOther = (ToolDocumentPK) other;
		return new EqualsBuilder()
				.append(this.getPartNumber(), castOther.getPartNumber())
				.append(this.getDocumentType(), castOther.getDocumentType())
				.append(this.getDocVersion(), castOther.getDocVersion())
				.append(this.getLanguage(), castOther.getLanguage()).isEquals();
	}

	@Override
	public int hashCode() {
		// The hash changes when any field changes, so a key must not be altered while it sits in a
		// HashSet or HashMap, or lookups will miss it.
		return new HashCodeBuilder()
				.append(getPartNumber())
				.append(getDocumentType())
				.append(getDocVersion())
				.append(getLanguage()).toHashCode();
	}
}
