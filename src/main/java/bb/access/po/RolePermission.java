/*
 * Wraps a single composite key and carries no data beyond it, so its equality and hash are exactly
 * those of the key.
 */
package bb.access.po;

import bb.common.RolePermissionPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent grant of a permission to a role.
 */
public class RolePermission extends PO implements Serializable {

	private RolePermissionPK pk;

	public RolePermission() {
	}

	/**
	 * Builds a grant straight from an existing key, with no separate call to setPk.
	 */
	public RolePermission(RolePermissionPK pk) {
		this.pk = pk;
	}

	public RolePermissionPK getPk() {
		return pk;
	}

	public void setPk(RolePermissionPK pk) {
		this.pk = pk;
	}

	public boolean equals(Object other) {
		if (!(other instanceof RolePermission))
			return false;
		return new EqualsBuilder().append(pk, ((RolePermission) other).pk).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(pk).toHashCode();
	}
}
