/*
 * Represents a ship list owner by its name alone, which is the single stored field and the
 * identity for equals, hashCode and toString.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent owner of ship lists.
 */
public class ShipListOwner extends PO implements Serializable {

	private String ownerName;

	public ShipListOwner() {
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ownerName", getOwnerName()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ShipListOwner))
			return false;
		ShipListOwner castOther = (ShipListOwner) other;
		// Names are compared exactly, so a difference in case or trailing spaces makes two owners
		// differ. A null name equals only another null name.
		return new EqualsBuilder().append(this.getOwnerName(), castOther.getOwnerName()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getOwnerName()).toHashCode();
	}
}
