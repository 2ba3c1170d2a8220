/*
 * Holds one node of a permission tree as an id, its parent's id and a flag, with identity taken
 * from permissionId alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent node of a company's permission tree: a permission a role can grant, or (permission
 * false) a group that holds permissions.
 */
public class Permission extends PO implements Serializable {

	private String permissionId = "";
	private String parentId = "";
	private boolean permission;

	public Permission() {
	}

	/**
	 * Sets all three fields at once; unlike the no-arg constructor, which leaves both ids empty,
	 * this one stores null ids if given them.
	 */
	public Permission(String permissionId, String parentId, boolean permission) {
		this.permissionId = permissionId;
		this.parentId = parentId;
		this.permission = permission;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isPermission() {
		return permission;
	}

	public void setPermission(boolean permission) {
		this.permission = permission;
	}

	public boolean equals(Object other) {
		if (!(other instanceof Permission))
			return false;
		// Reads the other object's field directly instead of through its getter; only permissionId
		// is compared, so two nodes with the same id but different parents are equal.
		return new EqualsBuilder().append(permissionId, ((Permission) other).permissionId).isEquals();
	}

	public int hashCode() {
		// Hashes permissionId alone, matching equals.
		return new HashCodeBuilder().append(permissionId).toHashCode();
	}
}
