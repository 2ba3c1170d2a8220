/*
 * Records a user group by id together with its owner, a system flag and a description; equality,
 * hashing and toString use id alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent group of users (for notices and messages), owned by the user who made it; a system
 * group belongs to everybody.
 */
public class UserGroup extends PO implements Serializable {

	/**
	 * Defaults to the empty string, so two groups created without an id compare equal and share a
	 * hash code.
	 */
	private String id = "";
	private String owner = "";
	/**
	 * Plain boolean, false unless set. Neither owner nor this flag plays any part in equality, so
	 * two groups with the same id but different owners are equal.
	 */
	private boolean systemGroup;
	private String description = "";

	public UserGroup() {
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

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof UserGroup))
			return false;
		UserGroup castOther = (UserGroup) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
