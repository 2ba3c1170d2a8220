/*
 * Holds a single owner name String, null until set, extending VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a ship list owner.
 */
public class ShipListOwnerVO extends VO implements Serializable {

	private String ownerName;

	public ShipListOwnerVO() {
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
}
