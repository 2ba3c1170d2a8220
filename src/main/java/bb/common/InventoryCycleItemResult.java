/*
 * Pairs one location string with its on-hand quantity, both null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of an inventory cycle item query, carried to the client as a plain bean.
 */
public class InventoryCycleItemResult implements Serializable {

	private String location;
	private BigDecimal onhand;

	public InventoryCycleItemResult() {
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Compare quantities with compareTo, not equals, because 5.0 and 5.00 are unequal under equals
	 * when their scales differ.
	 */
	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}
}
