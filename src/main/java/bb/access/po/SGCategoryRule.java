/*
 * Links a rule to a category through the composite key SGCategoryRulePK, which is its only state.
 * Equality, hashing and toString all use that key, so it must be set before the object goes into a
 * hash-based set and must not change while the object is there.
 */
package bb.access.po;

import bb.common.SGCategoryRulePK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent link of a part rule to a storefront category.
 */
public class SGCategoryRule extends PO implements Serializable {

	private SGCategoryRulePK pk;

	public SGCategoryRule() {
	}

	public SGCategoryRulePK getPk() {
		return pk;
	}

	public void setPk(SGCategoryRulePK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SGCategoryRule))
			return false;
		SGCategoryRule castOther = (SGCategoryRule) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
