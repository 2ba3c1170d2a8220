/*
 * Attaches an employeeId and an email to a GroupUserPK key in a serializable bean extending VO;
 * nothing builds the key here, so getPk returns null until setPk is called.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a group user.
 */
public class GroupUserVO extends VO implements Serializable {

	private GroupUserPK pk;
	private String employeeId = "";
	private String email = "";

	public GroupUserVO() {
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
}
