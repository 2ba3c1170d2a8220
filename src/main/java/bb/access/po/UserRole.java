/*
 * Maps a user name to a role id as a two-field value that is compared field by field.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent role of a user: the user (BizboxUser) holds every permission the role grants. The
 * pair of user name and role is the key.
 */
public class UserRole extends PO implements Serializable {

	private String userName = "";
	private String roleId = "";

	public UserRole() {
	}

	/**
	 * Sets both key parts at once; the no-argument constructor leaves them as empty strings for
	 * the setters to fill.
	 */
	public UserRole(String userName, String roleId) {
		this.userName = userName;
		this.roleId = roleId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public boolean equals(Object other) {
		if (!(other instanceof UserRole))
			return false;
		UserRole o = (UserRole) other;
		// Reads the fields directly rather than through the getters. ("u1","r1") and ("u1","r2")
		// differ, so one user can hold several roles as distinct entries.
		return new EqualsBuilder().append(userName, o.userName).append(roleId, o.roleId).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(userName).append(roleId).toHashCode();
	}
}
