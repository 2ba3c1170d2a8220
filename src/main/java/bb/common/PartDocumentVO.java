/*
 * Holds a document's key, its file extension and a public flag, with equality decided only by the
 * key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a document filed with a part.
 */
public class PartDocumentVO extends VO implements Serializable {

	private PartDocumentPK pk;
	/**
	 * Empty rather than null by default. publicDoc stays false until set.
	 */
	private String extension = "";
	private boolean publicDoc;

	public PartDocumentVO() {
	}

	public PartDocumentPK getPk() {
		return pk;
	}

	public void setPk(PartDocumentPK pk) {
		this.pk = pk;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public boolean isPublicDoc() {
		return publicDoc;
	}

	public void setPublicDoc(boolean publicDoc) {
		this.publicDoc = publicDoc;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDocumentVO))
			return false;
		PartDocumentVO castOther = (PartDocumentVO) other;
		// Extension and the public flag are left out, so two records for the same key are equal
		// even if those fields differ.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the key, which keeps it consistent with equals.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
