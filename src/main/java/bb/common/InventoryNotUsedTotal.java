/*
 * Holds two totals, each stored and returned unchanged and null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Total value of the stock that has not moved since a date, at average and at standard cost.
 */
public class InventoryNotUsedTotal implements Serializable {

	/**
	 * Nothing is summed here, so a caller adding up rows must start from BigDecimal.ZERO, since a
	 * null total cannot be added to.
	 */
	private BigDecimal totalAvgCost;
	private BigDecimal totalStdCost;

	public InventoryNotUsedTotal() {
	}

	public BigDecimal getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(BigDecimal totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}
}
