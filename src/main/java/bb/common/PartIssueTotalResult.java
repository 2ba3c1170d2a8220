/*
 * Holds the total quantity and total cost of issued parts as two BigDecimal fields that start
 * null. It computes nothing, so whoever builds it must supply both sums.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Issued part totals.
 */
public class PartIssueTotalResult implements Serializable {

	private BigDecimal totalQuantity;
	private BigDecimal totalCost;


	public PartIssueTotalResult() {
	}

	public BigDecimal getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(BigDecimal totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}
}
