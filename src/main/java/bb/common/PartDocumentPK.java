/*
 * Keys a part document by four strings that are compared and hashed together. A document that
 * differs from another only in docVersion therefore gets its own key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part document: part number, language, document type and version; a Hibernate
 * composite id and a map key, so equals and hashCode cover every key field.
 */
public class PartDocumentPK implements Serializable {

	private String partNumber;
	private String language;
	private String documentType;
	private String docVersion;

	public PartDocumentPK() {
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDocumentPK))
			return false;
		PartDocumentPK castOther = (PartDocumentPK) other;
		// Null is rejected by the instanceof test. The four fields are then compared null-safely,
		// and all of them must match for the keys to be equal.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getLanguage(), castOther.getLanguage()).append(this.getDocumentType(), castOther.getDocumentType()).append(this.getDocVersion(), castOther.getDocVersion()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same four fields in the same order as equals. With all four null the result is
		// 17 times 37 to the fourth power, which is 31860737. Setting a field after the key is
		// stored in a hash map moves its hash and hides the entry.
		return new HashCodeBuilder().append(getPartNumber()).append(getLanguage()).append(getDocumentType()).append(getDocVersion()).toHashCode();
	}
}
