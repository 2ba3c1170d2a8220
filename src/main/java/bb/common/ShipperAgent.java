/*
 * Holds the header of one sales order shipment and the items shipped, as one serializable object.
 * Callers fill the fields through the setters and add ShipperItemAgent objects to the item set.
 * They then call refresh() so each item recomputes its own summaries from its details before those
 * are read. Until refresh() runs, the item getters report stale values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Carries a shipment of a sales order from the client to the server: the shipper header fields and
 * the items shipped. refresh() brings every item's totals up to date.
 */
public class ShipperAgent implements Serializable {

	private BigDecimal arFreight;
	private String carrier;
	private String freightRateCode;
	private String grossWeight;
	/**
	 * Starts as an empty HashSet, so a new agent can take items without a setter call.
	 * ShipperItemAgent declares no equals, so two separately built items never merge into one.
	 */
	private Set<ShipperItemAgent> items = new HashSet<ShipperItemAgent>();
	private String orderNumber;
	private String shipVia;
	private String tracking;

	public ShipperAgent() {
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getFreightRateCode() {
		return freightRateCode;
	}

	public void setFreightRateCode(String freightRateCode) {
		this.freightRateCode = freightRateCode;
	}

	public String getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(String grossWeight) {
		this.grossWeight = grossWeight;
	}

	public Set<ShipperItemAgent> getItems() {
		return items;
	}

	/**
	 * Keeps the caller's own set, not a copy, so later changes to that set show here. It also
	 * accepts null.
	 */
	public void setItems(Set<ShipperItemAgent> items) {
		this.items = items;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	/**
	 * Brings every item up to date from its details: the total shipped quantity, and the location
	 * of the first detail that names one.
	 */
	public void refresh() {
		// After setItems(null) there is nothing to refresh, and returning here avoids failing in
		// the loop.
		if (items == null)
			return;
		for (ShipperItemAgent item : items) {
			item.refresh();
		}
	}
}
