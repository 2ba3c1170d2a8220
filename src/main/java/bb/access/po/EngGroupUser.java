/*
 * Records an employee's membership in an engineering group, with both parts held in a single
 * composite EngGroupUserPK and no other data. Equality and hashing delegate entirely to that key,
 * so the key class's own equals and hashCode decide when two memberships are the same. Two
 * memberships whose keys are both null compare equal.
 */
package bb.access.po;

import bb.common.EngGroupUserPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent membership of an employee in an engineering group.
 */
public class EngGroupUser extends PO implements Serializable {

	private EngGroupUserPK pk;

	public EngGroupUser() {
	}

	public EngGroupUserPK getPk() {
		return pk;
	}

	public void setPk(EngGroupUserPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EngGroupUser))
			return false;
		EngGroupUser castOther = (EngGroupUser) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
