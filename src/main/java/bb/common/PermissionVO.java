/*
 * Each node refers to its parent only by an id string; no object links are kept.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a permission in the role tree: its id, its parent and whether it is granted.
 */
public class PermissionVO extends VO implements Serializable {

	private String permissionId = "";
	/**
	 * Both ids start as empty strings and the flag as false, so a new node is ungranted and its
	 * parent id is empty, not null.
	 */
	private String parentId = "";
	private boolean permission;

	public PermissionVO() {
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
}
