/*
 * Holds one key object and treats two instances as equal exactly when their keys are equal, so an
 * instance can serve as a set element or map key once its pk is set.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an eng group user. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class EngGroupUserVO extends VO implements Serializable {

	/**
	 * The only state. It is null after the no-argument constructor until setPk is called.
	 */
	private EngGroupUserPK pk;

	public EngGroupUserVO() {
	}

	public EngGroupUserPK getPk() {
		return pk;
	}

	public void setPk(EngGroupUserPK pk) {
		this.pk = pk;
	}

	/**
	 * A null argument fails the instanceof test, so equals(null) returns false; two instances
	 * whose pk are both null compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EngGroupUserVO))
			return false;
		EngGroupUserVO castOther = (EngGroupUserVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/**
	 * Built from the same pk that equals reads. Changing pk while the instance sits in a hash set
	 * or map strands the entry under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
