/*
 * Carries the on-time figures as a serializable bean filled through setters. The class computes
 * nothing, so the counts, totals, margin percentages and the day average must be worked out, and
 * made consistent, by whoever fills it. The two item counts are int and read 0 until set, while
 * every BigDecimal figure is null until set, so a reader must tell a null apart from a zero.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * On-time figures of the sales order items whose original date lies in the current month: all
 * items, the items shipped within the on-time window, and the shipments outside it plus the open
 * quantity already past the window. Shown as one row, one column per figure.
 */
public class SalesOnTimeResult implements Serializable {

	/** Items due. */
	private int salesItemCount;

	/** Their total, in the base currency. */
	private BigDecimal salesTotal;

	/** Their gross margin in percent. */
	private BigDecimal salesMarginPct;

	/** Shipments within the on-time window. */
	private int shippedItemCount;

	/** Their total. */
	private BigDecimal shippedTotalOnTime;

	/** Their gross margin in percent. */
	private BigDecimal shippedMarginPct;

	/** Quantity shipped outside the window or still open past it. */
	private BigDecimal notShippedOnTimeQty;

	/** Its total. */
	private BigDecimal notShippedOnTimeTotal;

	/** Average days off the original date, weighted by that quantity. */
	private BigDecimal days;

	public SalesOnTimeResult() {
	}

	public int getSalesItemCount() {
		return salesItemCount;
	}

	/**
	 * A primitive count can never be null, so with nothing due it reads 0, whereas salesTotal
	 * stays null until it is set.
	 */
	public void setSalesItemCount(int salesItemCount) {
		this.salesItemCount = salesItemCount;
	}

	public BigDecimal getSalesTotal() {
		return salesTotal;
	}

	public void setSalesTotal(BigDecimal salesTotal) {
		this.salesTotal = salesTotal;
	}

	public BigDecimal getSalesMarginPct() {
		return salesMarginPct;
	}

	public void setSalesMarginPct(BigDecimal salesMarginPct) {
		this.salesMarginPct = salesMarginPct;
	}

	public int getShippedItemCount() {
		return shippedItemCount;
	}

	public void setShippedItemCount(int shippedItemCount) {
		this.shippedItemCount = shippedItemCount;
	}

	public BigDecimal getShippedTotalOnTime() {
		return shippedTotalOnTime;
	}

	public void setShippedTotalOnTime(BigDecimal shippedTotalOnTime) {
		this.shippedTotalOnTime = shippedTotalOnTime;
	}

	public BigDecimal getShippedMarginPct() {
		return shippedMarginPct;
	}

	public void setShippedMarginPct(BigDecimal shippedMarginPct) {
		this.shippedMarginPct = shippedMarginPct;
	}

	public BigDecimal getNotShippedOnTimeQty() {
		return notShippedOnTimeQty;
	}

	/**
	 * Nothing here ties the days figure to this quantity, so the filler must set both from the
	 * same items for the weighting to hold.
	 */
	public void setNotShippedOnTimeQty(BigDecimal notShippedOnTimeQty) {
		this.notShippedOnTimeQty = notShippedOnTimeQty;
	}

	public BigDecimal getNotShippedOnTimeTotal() {
		return notShippedOnTimeTotal;
	}

	public void setNotShippedOnTimeTotal(BigDecimal notShippedOnTimeTotal) {
		this.notShippedOnTimeTotal = notShippedOnTimeTotal;
	}

	public BigDecimal getDays() {
		return days;
	}

	/**
	 * Stored exactly as given, with no rounding or rescaling, so the scale of the BigDecimal
	 * passed in is the scale a reader gets back.
	 */
	public void setDays(BigDecimal days) {
		this.days = days;
	}
}
