/*
 * Combines a user name and an operate code into one value whose equals and hashCode read both
 * strings. A map keyed by it therefore holds at most one entry per user and code pair.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an op code shortcut; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class OpCodeShortcutPK implements Serializable {

	private String operateCode;
	private String userName;

	public OpCodeShortcutPK() {
	}

	/**
	 * Takes the user name first, although the fields, equals and hashCode list operateCode first.
	 * For example, new OpCodeShortcutPK("a", "X") gives userName "a" and operateCode "X".
	 */
	public OpCodeShortcutPK(String userName, String operateCode) {
		this.userName = userName;
		this.operateCode = operateCode;
	}

	public String getOperateCode() {
		return operateCode;
	}

	public void setOperateCode(String operateCode) {
		this.operateCode = operateCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean equals(Object other) {
		// instanceof turns null into false before the cast.
		if (!(other instanceof OpCodeShortcutPK))
			return false;
		OpCodeShortcutPK castOther = (OpCodeShortcutPK) other;
		return new EqualsBuilder()
				.append(this.getOperateCode(), castOther.getOperateCode())
				.append(this.getUserName(), castOther.getUserName())
				.isEquals();
	}

	public int hashCode() {
		// Uses the same field order as equals. Mutating either field through a setter while the
		// key sits in a HashMap leaves the entry under its old hash.
		return new HashCodeBuilder()
				.append(getOperateCode())
				.append(getUserName())
				.toHashCode();
	}
}
