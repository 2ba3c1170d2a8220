/*
 * Represents one shipped item with the details it was drawn from, and derives two summaries from
 * them. refresh() walks the details once, summing quantities into totalShippedQty and picking a
 * location for oneLocations. Neither field has a setter, so both stay stale after the details
 * change until refresh() runs again.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Carries one shipped sales order item from the client to the server. Its details say where the
 * quantity is issued from; totalShippedQty and oneLocations are worked out from them by refresh().
 */
public class ShipperItemAgent implements Serializable {

	private BigDecimal avgCost;
	private String comment;
	private String itemNumber;
	/**
	 * Null until refresh() first runs; afterwards never null, at worst the empty string.
	 */
	private String oneLocations;
	private String serial;
	private Set<ShipperItemDetailAgent> shipperItemDetails = new HashSet<ShipperItemDetailAgent>();
	private String shipperNumber;
	/**
	 * Starts at zero, so a new item reports zero shipped before any refresh().
	 */
	private BigDecimal totalShippedQty = BigDecimal.ZERO;

	public ShipperItemAgent() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getOneLocations() {
		return oneLocations;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Set<ShipperItemDetailAgent> getShipperItemDetails() {
		return shipperItemDetails;
	}

	public void setShipperItemDetails(Set<ShipperItemDetailAgent> shipperItemDetails) {
		this.shipperItemDetails = shipperItemDetails;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public BigDecimal getTotalShippedQty() {
		return totalShippedQty;
	}

	/**
	 * Recomputes the total shipped quantity from the details, and takes the location of the first
	 * detail that names one as the item's location.
	 */
	public void refresh() {
		BigDecimal total = BigDecimal.ZERO;
		String location = null;
		if (shipperItemDetails != null) {
			// HashSet order is unspecified, so when several details name a location, insertion
			// order does not decide which one wins.
			for (ShipperItemDetailAgent detail : shipperItemDetails) {
				// Details with no quantity are skipped; for example, quantities 2, null and 3.5
				// give a total of 5.5.
				if (detail.getShippedQty() != null)
					total = total.add(detail.getShippedQty());
				// Null and empty locations are passed over, and once one is found, later details
				// cannot replace it.
				if (location == null && detail.getLocate() != null && detail.getLocate().length() > 0)
					location = detail.getLocate();
			}
		}
		totalShippedQty = total;
		oneLocations = location == null ? "" : location;
	}
}
