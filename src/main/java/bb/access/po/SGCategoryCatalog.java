/*
 * Holds a composite key plus a free-text comment. equals, hashCode and toString are all delegated
 * to that key, so the key class decides identity.
 */
package bb.access.po;

import bb.common.SGCategoryCatalogPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent part in a storefront category (the category is kept in custID).
 */
public class SGCategoryCatalog extends PO implements Serializable {

	/**
	 * Null until set; two entries whose keys are both null compare equal and share a hash code.
	 */
	private SGCategoryCatalogPK pk;
	/**
	 * Starts null, with no empty default.
	 */
	private String comments;

	public SGCategoryCatalog() {
	}

	public SGCategoryCatalogPK getPk() {
		return pk;
	}

	public void setPk(SGCategoryCatalogPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SGCategoryCatalog))
			return false;
		SGCategoryCatalog castOther = (SGCategoryCatalog) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
