/*
 * Pairs userGroup with userName as the key type of GroupUserVO. Two keys match when both parts
 * match, and hashCode mixes the same two parts, so equal keys always hash alike.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a group membership; equals and hashCode cover every key field.
 */
public class GroupUserPK implements Serializable {

	private String userGroup;
	private String userName;

	public GroupUserPK() {
	}

	/**
	 * The no-argument constructor leaves both parts null; this one sets them in one step.
	 */
	public GroupUserPK(String userGroup, String userName) {
		this.userGroup = userGroup;
		this.userName = userName;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof also rejects null, so equals(null) returns false without a separate check.
		if (!(other instanceof GroupUserPK)) {
			return false;
		}
		GroupUserPK that = (GroupUserPK) other;
		return new EqualsBuilder()
				.append(userGroup, that.userGroup)
				.append(userName, that.userName)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 per part, and a null part adds
		// nothing: with both parts null the result is 17*37*37 = 23273.
		return new HashCodeBuilder()
				.append(userGroup)
				.append(userName)
				.toHashCode();
	}
}
