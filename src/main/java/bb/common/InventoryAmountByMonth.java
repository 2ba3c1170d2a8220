/*
 * Pairs two maps with the same key type, one per costing basis, in a serializable bean.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * Inventory value month by month: year-month code to the amount at average cost and at
 * standard cost, in month order.
 */
public class InventoryAmountByMonth implements Serializable {

	private Map<String, BigDecimal> avgCost;
	private Map<String, BigDecimal> stdCost;

	public InventoryAmountByMonth() {
	}

	/**
	 * Returns the stored map itself, so edits made through it alter this bean, and its iteration
	 * order is whatever the supplied Map implementation gives.
	 */
	public Map<String, BigDecimal> getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(Map<String, BigDecimal> avgCost) {
		this.avgCost = avgCost;
	}

	public Map<String, BigDecimal> getStdCost() {
		return stdCost;
	}

	public void setStdCost(Map<String, BigDecimal> stdCost) {
		this.stdCost = stdCost;
	}
}
