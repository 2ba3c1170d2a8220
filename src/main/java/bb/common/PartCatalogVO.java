/*
 * Pairs a PartCatalogPK with a catalogId and comments, both of which start as empty strings.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a part in a sales catalog.
 */
public class PartCatalogVO extends VO implements Serializable {

	private PartCatalogPK pk;
	private String catalogId = "";
	private String comments = "";

	public PartCatalogVO() {
	}

	public PartCatalogPK getPk() {
		return pk;
	}

	public void setPk(PartCatalogPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartCatalogVO))
			return false;
		PartCatalogVO castOther = (PartCatalogVO) other;
		// Compares pk only, so entries that differ just in catalogId or comments are equal, and a
		// hash set keeps only one of them.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes pk alone, consistent with equals, so catalogId and comments never affect the
		// result.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
