/*
 * Wraps a single role permission key, so that key's field-by-field equality decides whether two
 * objects stand for the same role permission.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a role permission. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class RolePermissionVO extends VO implements Serializable {

	private RolePermissionPK pk;

	public RolePermissionVO() {
	}

	public RolePermissionPK getPk() {
		return pk;
	}

	public void setPk(RolePermissionPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RolePermissionVO))
			return false;
		RolePermissionVO castOther = (RolePermissionVO) other;
		// Delegates to the pk's equals. Two objects whose pk is still null compare equal, so a
		// hash set keeps only one of them.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
