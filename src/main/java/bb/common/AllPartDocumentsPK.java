/*
 * Identifies one part document by part number, language, document type and version, and defines
 * equality over all four fields so it can serve as a map or set key. Every field is mutable and
 * starts null.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of all part documents; equals and hashCode cover every key field.
 */
public class AllPartDocumentsPK implements Serializable {

	private String partNumber;
	private String language;
	private String documentType;
	private String docVersion;

	public AllPartDocumentsPK() {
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

	/**
	 * Two keys are equal only when all four fields match; EqualsBuilder treats two nulls as equal,
	 * so two freshly built keys compare equal. The instanceof test also admits subclasses.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AllPartDocumentsPK)) {
			return false;
		}
		AllPartDocumentsPK that = (AllPartDocumentsPK) other;
		return new EqualsBuilder()
				.append(partNumber, that.partNumber)
				.append(language, that.language)
				.append(documentType, that.documentType)
				.append(docVersion, that.docVersion)
				.isEquals();
	}

	/**
	 * Hashes the same four fields as equals, so equal keys get equal hash codes. Changing a field
	 * after the key is stored in a hash-based collection leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(partNumber)
				.append(language)
				.append(documentType)
				.append(docVersion)
				.toHashCode();
	}
}
