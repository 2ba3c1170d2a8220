/*
 * Holds a part class keyed by its string id, with the date of its next cycle count and a locked
 * flag.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part class for cycle counting.
 */
public class PartClass extends PO implements Serializable {

	private String id;
	private Date nextCycleCount;
	/**
	 * A primitive flag, so it starts false and can never be null, while id and nextCycleCount
	 * start null.
	 */
	private boolean locked;

	public PartClass() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getNextCycleCount() {
		return nextCycleCount;
	}

	public void setNextCycleCount(Date nextCycleCount) {
		this.nextCycleCount = nextCycleCount;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartClass))
			return false;
		PartClass castOther = (PartClass) other;
		// Identity is the id alone: two classes with null ids are equal, and hashCode gives 629
		// for a null id.
		return new EqualsBuilder().append(getId(), castOther.getId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
