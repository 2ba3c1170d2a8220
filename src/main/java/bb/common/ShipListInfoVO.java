/*
 * Pairs a ship list identifier with its owner name; both are plain Strings that start null and are
 * stored unchecked.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a ship list info.
 */
public class ShipListInfoVO extends VO implements Serializable {

	private String shipList;
	private String ownerName;

	public ShipListInfoVO() {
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
}
