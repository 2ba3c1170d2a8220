/*
 * Links a part, through its key, to a traceability category id, and takes its identity from the
 * key alone.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for the traceability category of a part.
 */
public class PartTraceableCategoryVO extends VO implements Serializable {

	private PartTraceableCategoryPK pk;
	/**
	 * Starts as the empty string and is left out of equals and hashCode, so changing it does not
	 * alter identity.
	 */
	private String categoryId = "";

	public PartTraceableCategoryVO() {
	}

	public PartTraceableCategoryPK getPk() {
		return pk;
	}

	public void setPk(PartTraceableCategoryPK pk) {
		this.pk = pk;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartTraceableCategoryVO))
			return false;
		PartTraceableCategoryVO castOther = (PartTraceableCategoryVO) other;
		// Delegates to PartTraceableCategoryPK.equals; two objects whose pk is null are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
