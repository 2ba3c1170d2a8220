/*
 * Plain serializable bean holding one receiver item detail: cost, received quantity, location, the
 * order and item it was received to, and tracking data. Each value is set and read through a
 * matching getter and setter, with no checks or derived values. Every reference field stays null
 * until its setter is called, and isGroup starts false.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

/**
 * Carries a receiver item detail from the client to the server.
 */
public class ReceiverItemDetailAgent implements Serializable {

	private BigDecimal cost;
	private boolean isGroup;
	/**
	 * A Short, so it holds -32768 to 32767 and may be null, unlike the String item number in
	 * toItemNumber.
	 */
	private Short itemNumber;
	private String location;
	private BigDecimal receivedQty;
	private String receivedTo;
	private String shipperNumber;
	private String toItemNumber;
	private String toOrderNumber;
	/**
	 * Raw Map and Set: their element types are not declared, so nothing stops mismatched entries,
	 * and readers must cast what they take out.
	 */
	private Map trackings;
	private Set trackingLog;

	public ReceiverItemDetailAgent() {
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	/**
	 * Named getIsGroup rather than isGroup, so bean introspection reports the property as isGroup,
	 * matching the setter.
	 */
	public boolean getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public String getReceivedTo() {
		return receivedTo;
	}

	public void setReceivedTo(String receivedTo) {
		this.receivedTo = receivedTo;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getToItemNumber() {
		return toItemNumber;
	}

	public void setToItemNumber(String toItemNumber) {
		this.toItemNumber = toItemNumber;
	}

	public String getToOrderNumber() {
		return toOrderNumber;
	}

	public void setToOrderNumber(String toOrderNumber) {
		this.toOrderNumber = toOrderNumber;
	}

	public Map getTrackings() {
		return trackings;
	}

	/**
	 * Keeps the caller's map itself, so later changes the caller makes to it show through
	 * getTrackings.
	 */
	public void setTrackings(Map trackings) {
		this.trackings = trackings;
	}

	public Set getTrackingLog() {
		return trackingLog;
	}

	public void setTrackingLog(Set trackingLog) {
		this.trackingLog = trackingLog;
	}
}
