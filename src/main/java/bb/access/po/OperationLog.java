/*
 * One audit row: who acted (user name, true name, employee ID), the kind and action, its target, a
 * free comment and the time. The Long id is the identity once set; until then an entry equals only
 * itself, so several unsaved entries can sit in the same hash set.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent log entry of one operation done by a user.
 */
public class OperationLog extends PO implements Serializable {

	private Long id;
	private String userName = "";
	private String trueName = "";
	private String employeeID = "";
	/**
	 * A primitive byte, so it reads 0 when never set and can never hold null; PVFactory skips a
	 * null source value for it instead of writing it.
	 */
	private byte type;
	private String action = "";
	private String target = "";
	private String comment = "";
	private Date actionTime;

	public OperationLog() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof OperationLog) || getId() == null)
			return false;
		OperationLog castOther = (OperationLog) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	/**
	 * Uses the identity hash while the id is null, in step with equals; once the id is set the
	 * hash becomes key-based, so its value changes at that moment.
	 */
	public int hashCode() {
		return getId() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getId()).toHashCode();
	}
}
