/*
 * Carries one user group between client and server: its id, owner, description and whether it is a
 * system group, plus the maps from VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a user group.
 */
public class UserGroupVO extends VO implements Serializable {

	private String id = "";
	private String owner = "";
	/**
	 * False until set, since a boolean field defaults to false; the strings instead start empty.
	 */
	private boolean systemGroup;
	private String description = "";

	public UserGroupVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public boolean isSystemGroup() {
		return systemGroup;
	}

	public void setSystemGroup(boolean systemGroup) {
		this.systemGroup = systemGroup;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
