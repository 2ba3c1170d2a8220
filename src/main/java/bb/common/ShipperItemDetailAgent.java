/*
 * Describes one portion of a shipped item: the quantity, its cost, where it was issued from, its
 * location and its box position. ShipperItemAgent.refresh() reads only shippedQty and locate from
 * it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Carries a shipper item detail from the client to the server.
 */
public class ShipperItemDetailAgent implements Serializable {

	/**
	 * boxNumber and ofBoxNumber are primitive ints, so they read as zero, not null, when never
	 * set.
	 */
	private int boxNumber;
	private BigDecimal cost;
	private String issuedFrom;
	/**
	 * Only a non-null, non-empty value can become the item's location in
	 * ShipperItemAgent.refresh().
	 */
	private String locate;
	private int ofBoxNumber;
	/**
	 * May be null; ShipperItemAgent.refresh() then leaves this detail out of the item's total.
	 */
	private BigDecimal shippedQty;

	public ShipperItemDetailAgent() {
	}

	public int getBoxNumber() {
		return boxNumber;
	}

	public void setBoxNumber(int boxNumber) {
		this.boxNumber = boxNumber;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getIssuedFrom() {
		return issuedFrom;
	}

	public void setIssuedFrom(String issuedFrom) {
		this.issuedFrom = issuedFrom;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public int getOfBoxNumber() {
		return ofBoxNumber;
	}

	public void setOfBoxNumber(int ofBoxNumber) {
		this.ofBoxNumber = ofBoxNumber;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}
}
