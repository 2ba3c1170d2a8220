package bb.common;

import java.io.Serializable;

/**
 * Composite key of a ship list owner attribute; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class ShipListOwnerAttributePK implements Serializable {

	private String ownerName;
	private Byte itemNumber;

	public ShipListOwnerAttributePK() {
	}

	public ShipListOwnerAttributePK(String ownerName, Byte itemNumber) {
		this.ownerName = ownerName;
		this.itemNumber = itemNumber;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public Byte getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Byte itemNumber) {
		this.itemNumber = itemNumber;
	}
}
