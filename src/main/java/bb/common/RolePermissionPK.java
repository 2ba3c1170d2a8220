/*
 * Pairs a role id with a permission id as one key value. Instances built separately from the same
 * two strings are equal and hash alike, so they find each other in hash collections.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a role permission; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class RolePermissionPK implements Serializable {

	private String roleId;
	private String permissionId;

	public RolePermissionPK() {
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and foreign types without a cast error.
		if (!(other instanceof RolePermissionPK))
			return false;
		RolePermissionPK castOther = (RolePermissionPK) other;
		return new EqualsBuilder().append(this.getRoleId(), castOther.getRoleId()).append(this.getPermissionId(), castOther.getPermissionId()).isEquals();
	}

	@Override
	public int hashCode() {
		// With both ids null the default builder gives (17*37+0)*37+0 = 23273. Setting either id
		// shifts this value.
		return new HashCodeBuilder().append(getRoleId()).append(getPermissionId()).toHashCode();
	}
}
