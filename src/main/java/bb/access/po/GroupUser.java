/*
 * Holds one user-group membership row keyed by a GroupUserPK, with an employee id and an email.
 * toString, equals and hashCode all read only pk.
 */
package bb.access.po;

import bb.common.GroupUserPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent membership of a user (or employee) in a user group.
 */
public class GroupUser extends PO implements Serializable {

	private GroupUserPK pk;
	private String employeeId = "";
	private String email = "";

	public GroupUser() {
	}

	public GroupUserPK getPk() {
		return pk;
	}

	public void setPk(GroupUserPK pk) {
		this.pk = pk;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Prints only pk, so employeeId and email never appear in the returned text.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof GroupUser))
			return false;
		GroupUser castOther = (GroupUser) other;
		// Memberships with equal keys are equal regardless of employeeId or email, and two with a
		// null pk also compare equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
