/*
 * Wraps a MaintenanceItemPK in a VO subclass with key-based equality.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a maintenance item. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class MaintenanceItemVO extends VO implements Serializable {

	private MaintenanceItemPK pk;

	public MaintenanceItemVO() {
	}

	public MaintenanceItemPK getPk() {
		return pk;
	}

	public void setPk(MaintenanceItemPK pk) {
		this.pk = pk;
	}

	/**
	 * Delegates entirely to the pk's equals. Two objects whose pk is null compare equal, and a
	 * null pk never equals a non-null one.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof MaintenanceItemVO))
			return false;
		MaintenanceItemVO castOther = (MaintenanceItemVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/**
	 * Taken from the pk's own hash, so calling setPk, or changing the pk's fields, after insertion
	 * into a hashed set strands the object.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
