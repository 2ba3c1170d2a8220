/*
 * Links a PartTraceableCategoryPK to a categoryId string, with identity on pk alone.
 */
package bb.access.po;

import bb.common.PartTraceableCategoryPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent traceability category of a part.
 */
public class PartTraceableCategory extends PO implements Serializable {

	private PartTraceableCategoryPK pk;
	/**
	 * categoryId starts as "" and is not part of equals or hashCode. Two objects with the same pk
	 * but different categoryId values compare equal.
	 */
	private String categoryId = "";

	public PartTraceableCategory() {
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
		if (!(other instanceof PartTraceableCategory))
			return false;
		PartTraceableCategory castOther = (PartTraceableCategory) other;
		// Compares pk only; a null pk on both sides counts as equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
