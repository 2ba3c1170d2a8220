/*
 * Adds nine stored values to the fields inherited from BillItemWithPartInfoResult: six BigDecimal
 * quantities, two BigDecimal costs and a location string. All of them start null and every setter
 * stores its value as given, so a caller must set each value before use and guard against null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A bill item with its part details as the BOM selection tree shows it, with the inventory
 * figures and costs of the item part.
 */
public class BillItemOnHandWithPartInfoResult extends BillItemWithPartInfoResult implements Serializable {

	/**
	 * The quantities are stored separately and none is derived from the others, so any
	 * available-stock figure must be computed by the reader.
	 */
	private BigDecimal onhand;
	private BigDecimal onDemandQty;
	private BigDecimal onOrderQty;
	private BigDecimal workInProcessQty;
	private BigDecimal shipInProcessQty;
	private BigDecimal shipInTransactionQty;
	/**
	 * The costs are kept with whatever scale they are given; standardCost and averageCost are
	 * independent of each other and are never compared here.
	 */
	private BigDecimal standardCost;
	private BigDecimal averageCost;
	/**
	 * A single free string that nothing here validates.
	 */
	private String location;

	public BillItemOnHandWithPartInfoResult() {
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getShipInProcessQty() {
		return shipInProcessQty;
	}

	public void setShipInProcessQty(BigDecimal shipInProcessQty) {
		this.shipInProcessQty = shipInProcessQty;
	}

	public BigDecimal getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
		this.shipInTransactionQty = shipInTransactionQty;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
