/*
 * Gathers, for one BB2Part, its on-hand, on-order and on-demand quantities, the work-in-process
 * and ship-in-process quantities, the ship-in-transaction quantity and the average cost. The
 * one-argument constructor sets only the part and leaves every figure null until its setter runs.
 * Nothing here derives any figure from the others.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the BB2 part inventory query.
 */
public class BB2PartInventoryResult implements Serializable {

	private BigDecimal onDemandQty;
	private BigDecimal onOrderQty;
	/**
	 * Null, not zero, until set, so a reader doing arithmetic must supply a default.
	 */
	private BigDecimal onhand;
	private BB2Part part;
	private BigDecimal shipInProcessQty;
	private BigDecimal workInProcessQty;
	/**
	 * Spelled avgcost in lower case, so the accessors are getAvgcost and setAvgcost.
	 */
	private BigDecimal avgcost;
	/**
	 * Kept apart from shipInProcessQty, and nothing here adds the two together.
	 */
	private BigDecimal shipInTransactionQty;

	public BB2PartInventoryResult() {
	}

	public BB2PartInventoryResult(BB2Part part) {
		this.part = part;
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

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getShipInProcessQty() {
		return shipInProcessQty;
	}

	public void setShipInProcessQty(BigDecimal shipInProcessQty) {
		this.shipInProcessQty = shipInProcessQty;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getAvgcost() {
		return avgcost;
	}

	public void setAvgcost(BigDecimal avgcost) {
		this.avgcost = avgcost;
	}

	public BigDecimal getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
		this.shipInTransactionQty = shipInTransactionQty;
	}
}
