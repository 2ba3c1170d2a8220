/*
 * Describes a role by id and description, identified by the role id only, so changing the
 * description does not change which role an instance is.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent role of a company: a named set of permissions (RolePermission) given to users
 * (UserRole).
 */
public class Role extends PO implements Serializable {

	private String roleId = "";
	private String description = "";

	public Role() {
	}

	/**
	 * Sets both fields at once; the no-argument constructor instead leaves both as empty strings.
	 */
	public Role(String roleId, String description) {
		this.roleId = roleId;
		this.description = description;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean equals(Object other) {
		if (!(other instanceof Role))
			return false;
		// Reads the other role's field directly rather than through its getter.
		return new EqualsBuilder().append(roleId, ((Role) other).roleId).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(roleId).toHashCode();
	}
}
