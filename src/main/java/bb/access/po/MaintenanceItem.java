/*
 * Wraps a composite MaintenanceItemPK as the entire persistent state, and equality and hashing are
 * delegated to that key.
 */
package bb.access.po;

import bb.common.MaintenanceItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent maintenance item of a piece of equipment.
 */
public class MaintenanceItem extends PO implements Serializable {

	private MaintenanceItemPK pk;

	public MaintenanceItem() {
	}

	public MaintenanceItemPK getPk() {
		return pk;
	}

	public void setPk(MaintenanceItemPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		// There is no null guard. Two items whose pk is null compare equal, and both hash to 17*37
		// = 629. Otherwise the result rests on MaintenanceItemPK's own equals and hashCode.
		if (!(other instanceof MaintenanceItem))
			return false;
		MaintenanceItem castOther = (MaintenanceItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
