/*
 * Gives a two-field view of a ship list, its name and its owner, with the name as the sole
 * identity for equals, hashCode and toString.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent short view of a ship list (the ShipList table).
 */
public class ShipListInfo extends PO implements Serializable {

	private String shipList;
	private String ownerName;

	public ShipListInfo() {
	}

	public String getShipList() {
		return shipList;
	}

	public void setShipList(String shipList) {
		this.shipList = shipList;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String toString() {
		return new ToStringBuilder(this).append("shipList", getShipList()).toString();
	}

	/**
	 * Both sides must be ShipListInfo, so a ShipList with the same name never compares equal to
	 * it. Null names on both sides compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ShipListInfo))
			return false;
		ShipListInfo castOther = (ShipListInfo) other;
		return new EqualsBuilder().append(this.getShipList(), castOther.getShipList()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getShipList()).toHashCode();
	}
}
