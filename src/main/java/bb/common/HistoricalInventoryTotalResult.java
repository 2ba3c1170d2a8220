/*
 * Bundles one date with two BigDecimal totals, totalByAvgCost and totalByStdCost; the public
 * no-argument constructor and setters let a caller fill it one property at a time.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of a historical inventory total query, carried to the client as a plain bean. Filled from
 * HQL by the alias-to-bean transformer, so it has one property per select alias.
 */
public class HistoricalInventoryTotalResult implements Serializable {

	private Date date;
	private BigDecimal totalByAvgCost;
	private BigDecimal totalByStdCost;

	public HistoricalInventoryTotalResult() {
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		// The caller's Date object is stored as is, so changing that Date later also changes this
		// result.
		this.date = date;
	}

	public BigDecimal getTotalByAvgCost() {
		return totalByAvgCost;
	}

	public void setTotalByAvgCost(BigDecimal totalByAvgCost) {
		this.totalByAvgCost = totalByAvgCost;
	}

	public BigDecimal getTotalByStdCost() {
		return totalByStdCost;
	}

	public void setTotalByStdCost(BigDecimal totalByStdCost) {
		this.totalByStdCost = totalByStdCost;
	}
}
