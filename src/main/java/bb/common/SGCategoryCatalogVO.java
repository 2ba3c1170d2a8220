/*
 * Pairs an SG category catalog key with a comments string. Two objects that differ only in
 * comments are equal, so a hash set keeps whichever was added first.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an SG category catalog. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class SGCategoryCatalogVO extends VO implements Serializable {

	private SGCategoryCatalogPK pk;
	private String comments;

	public SGCategoryCatalogVO() {
	}

	public SGCategoryCatalogPK getPk() {
		return pk;
	}

	public void setPk(SGCategoryCatalogPK pk) {
		// The key is kept by reference. Changing its fields while this object is in a hash set
		// changes its hash and may hide it from lookups.
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SGCategoryCatalogVO))
			return false;
		SGCategoryCatalogVO castOther = (SGCategoryCatalogVO) other;
		// Delegates to SGCategoryCatalogPK.equals, which compares all four key fields. Null pks on
		// both sides count as equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
