/*
 * Holds four sheet-wide totals as a serializable bean. Nothing here sums rows or multiplies by
 * cost, so the totals match the rows only as far as the filler makes them match. All four start
 * null, not zero, until a setter is called.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Totals of a physical inventory work sheet: system and counted quantities and their cost.
 */
public class PhysicalInventoryListTotalResult implements Serializable {

	private BigDecimal totSystemOnhand;
	private BigDecimal totNewOnhand;
	/**
	 * Set independently of the quantity totals; no unit cost is applied here.
	 */
	private BigDecimal totSystemCost;
	private BigDecimal totNewCost;

	public PhysicalInventoryListTotalResult() {
	}

	public BigDecimal getTotSystemOnhand() {
		return totSystemOnhand;
	}

	public void setTotSystemOnhand(BigDecimal totSystemOnhand) {
		this.totSystemOnhand = totSystemOnhand;
	}

	public BigDecimal getTotNewOnhand() {
		return totNewOnhand;
	}

	public void setTotNewOnhand(BigDecimal totNewOnhand) {
		this.totNewOnhand = totNewOnhand;
	}

	public BigDecimal getTotSystemCost() {
		return totSystemCost;
	}

	public void setTotSystemCost(BigDecimal totSystemCost) {
		this.totSystemCost = totSystemCost;
	}

	public BigDecimal getTotNewCost() {
		return totNewCost;
	}

	public void setTotNewCost(BigDecimal totNewCost) {
		this.totNewCost = totNewCost;
	}
}
