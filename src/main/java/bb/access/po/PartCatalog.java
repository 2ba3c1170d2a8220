/*
 * Records that a part appears in a catalog, with free-text comments, keyed by PartCatalogPK.
 * equals, hashCode and toString all look only at that key.
 */
package bb.access.po;

import bb.common.PartCatalogPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent entry of a part in a sales catalog.
 */
public class PartCatalog extends PO implements Serializable {

	private PartCatalogPK pk;
	private String catalogId = "";
	private String comments = "";

	public PartCatalog() {
	}

	public PartCatalogPK getPk() {
		return pk;
	}

	public void setPk(PartCatalogPK pk) {
		this.pk = pk;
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

	/**
	 * ToStringBuilder's default style prints the class name, the identity hash and [pk=...], where
	 * pk shows through its own toString.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PartCatalog))
			return false;
		PartCatalog castOther = (PartCatalog) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
