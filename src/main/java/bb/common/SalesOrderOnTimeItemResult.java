/*
 * Gathers on-time figures for sales order items: counts of sold and shipped items, money totals,
 * margin percentages and a day figure. Every value is set from outside, and the class computes
 * none of them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a sales order on time item query.
 */
public class SalesOrderOnTimeItemResult implements Serializable {

	private BigDecimal days;
	private BigDecimal notShippedOnTimeQty;
	private BigDecimal notShippedOnTimeTotal;
	/**
	 * The counts are primitive ints starting at 0, while the amounts and percentages are
	 * BigDecimals starting at null. Only the BigDecimal fields can tell an unset value from zero.
	 */
	private int salesItemCount;
	/**
	 * Stored as given with no scaling. The class does not fix whether 25 or 0.25 is the form used,
	 * so producer and reader must agree.
	 */
	private BigDecimal salesMarginPct;
	private BigDecimal salesTotal;
	private int shippedItemCount;
	private BigDecimal shippedMarginPct;
	private BigDecimal shippedTotalOnTime;

	public SalesOrderOnTimeItemResult() {
	}

	public BigDecimal getDays() {
		return days;
	}

	public void setDays(BigDecimal days) {
		this.days = days;
	}

	public BigDecimal getNotShippedOnTimeQty() {
		return notShippedOnTimeQty;
	}

	public void setNotShippedOnTimeQty(BigDecimal notShippedOnTimeQty) {
		this.notShippedOnTimeQty = notShippedOnTimeQty;
	}

	public BigDecimal getNotShippedOnTimeTotal() {
		return notShippedOnTimeTotal;
	}

	public void setNotShippedOnTimeTotal(BigDecimal notShippedOnTimeTotal) {
		this.notShippedOnTimeTotal = notShippedOnTimeTotal;
	}

	public int getSalesItemCount() {
		return salesItemCount;
	}

	public void setSalesItemCount(int salesItemCount) {
		this.salesItemCount = salesItemCount;
	}

	public BigDecimal getSalesMarginPct() {
		return salesMarginPct;
	}

	public void setSalesMarginPct(BigDecimal salesMarginPct) {
		this.salesMarginPct = salesMarginPct;
	}

	public BigDecimal getSalesTotal() {
		return salesTotal;
	}

	public void setSalesTotal(BigDecimal salesTotal) {
		this.salesTotal = salesTotal;
	}

	public int getShippedItemCount() {
		return shippedItemCount;
	}

	public void setShippedItemCount(int shippedItemCount) {
		this.shippedItemCount = shippedItemCount;
	}

	public BigDecimal getShippedMarginPct() {
		return shippedMarginPct;
	}

	public void setShippedMarginPct(BigDecimal shippedMarginPct) {
		this.shippedMarginPct = shippedMarginPct;
	}

	public BigDecimal getShippedTotalOnTime() {
		return shippedTotalOnTime;
	}

	public void setShippedTotalOnTime(BigDecimal shippedTotalOnTime) {
		this.shippedTotalOnTime = shippedTotalOnTime;
	}
}
