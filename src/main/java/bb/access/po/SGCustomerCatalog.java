/*
 * Records a catalog entry under the composite key SGCustomerCatalogPK, with a free-text comment.
 * Equality, hashing and toString rely on the key only, so changing the comments never changes how
 * an entry compares. Changing the key after the entry is added to a hash-based set leaves it filed
 * under its old hash.
 */
package bb.access.po;

import bb.common.SGCustomerCatalogPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent part a storefront customer may buy.
 */
public class SGCustomerCatalog extends PO implements Serializable {

	private SGCustomerCatalogPK pk;
	private String comments;

	public SGCustomerCatalog() {
	}

	public SGCustomerCatalogPK getPk() {
		return pk;
	}

	public void setPk(SGCustomerCatalogPK pk) {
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
		if (!(other instanceof SGCustomerCatalog))
			return false;
		SGCustomerCatalog castOther = (SGCustomerCatalog) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
