/*
 * Carries a part's quantity with its average and standard cost for one location, all filled
 * through setters.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Quantity and cost totals of a part at one location.
 */
public class PartOnhandAndCostResult implements Serializable {

	/**
	 * All three values start as null, so an unfilled result yields null rather than zero for both
	 * costs and quantity.
	 */
	private BigDecimal avgCost;
	private BigDecimal qty;
	private BigDecimal stdCost;

	public PartOnhandAndCostResult() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
}
