/*
 * Keeps a catalog id with a description. The id is the only key for equals and hashCode and the
 * only value toString shows.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent sales catalog: a named list of parts offered for sale.
 */
public class Catalog extends PO implements Serializable {

	/**
	 * Starts as "", so every new catalog equals every other new catalog until an id is set.
	 */
	private String catalogId = "";
	private String description = "";

	public Catalog() {
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Prints only the id and leaves the description out.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("catalogId", getCatalogId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Catalog))
			return false;
		Catalog castOther = (Catalog) other;
		return new EqualsBuilder().append(this.getCatalogId(), castOther.getCatalogId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCatalogId()).toHashCode();
	}
}
