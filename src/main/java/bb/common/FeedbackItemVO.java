/*
 * Wraps a FeedBackItemPK and defines equality by it. Since that key keeps Object identity, two
 * items are equal only when they share the same key instance or both have null keys.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a feedback item. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class FeedbackItemVO extends VO implements Serializable {

	private FeedBackItemPK pk;

	public FeedbackItemVO() {
	}

	public FeedBackItemPK getPk() {
		return pk;
	}

	public void setPk(FeedBackItemPK pk) {
		this.pk = pk;
	}

	/**
	 * A null argument fails instanceof, so equals(null) returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof FeedbackItemVO))
			return false;
		FeedbackItemVO castOther = (FeedbackItemVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		// Relies on the key's own hashCode, which is the identity hash for FeedBackItemPK, so this
		// stays consistent with equals.
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
