/*
 * Catalog entry bean whose equality rests on its four-part key alone; the comments text is free
 * data left out of equals and hashCode.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an SG customer catalog.
 */
public class SGCustomerCatalogVO extends VO implements Serializable {

	private SGCustomerCatalogPK pk;
	private String comments;

	public SGCustomerCatalogVO() {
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

	/**
	 * Entries with equal keys are equal whatever their comments, and entries whose keys are both
	 * null are equal as well.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SGCustomerCatalogVO))
			return false;
		SGCustomerCatalogVO castOther = (SGCustomerCatalogVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Only the key feeds the hash, which keeps hash-based sets consistent with equals.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
