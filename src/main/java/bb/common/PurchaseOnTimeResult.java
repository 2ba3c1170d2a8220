/*
 * Holds the figures of one on-time purchase report as a plain serializable bean. Nothing here
 * computes them, so each value is whatever the code filling the bean set. The two counts are ints
 * and read as 0 when unset, whereas the five BigDecimal values start null, so a reader must tell
 * an unset total apart from a zero one before doing any arithmetic.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * On-time figures of the purchase order items due (original date plus delay) in the current
 * month: all items, the items received within the on-time window, and the receipts outside it
 * plus the open quantity already past the window.
 */
public class PurchaseOnTimeResult implements Serializable {

	/** Items due. */
	private int purItemCount;

	/** Their total, in the base currency. */
	private BigDecimal purTotal;

	/** Receipts within the on-time window. */
	private int recItemsOnTimeCount;

	/** Their total. */
	private BigDecimal recTotalOnTime;

	/** Quantity received outside the window or still open past it. */
	private BigDecimal notRecItemsOnTimeQty;

	/** Its total. */
	private BigDecimal notRecTotalOnTime;

	/** Average days off the due date, weighted by that quantity. */
	private BigDecimal days;

	public PurchaseOnTimeResult() {
	}

	public int getPurItemCount() {
		return purItemCount;
	}

	public void setPurItemCount(int purItemCount) {
		this.purItemCount = purItemCount;
	}

	/**
	 * Null until set, unlike the int counts, so adding or comparing it needs a null test first.
	 */
	public BigDecimal getPurTotal() {
		return purTotal;
	}

	public void setPurTotal(BigDecimal purTotal) {
		this.purTotal = purTotal;
	}

	public int getRecItemsOnTimeCount() {
		return recItemsOnTimeCount;
	}

	public void setRecItemsOnTimeCount(int recItemsOnTimeCount) {
		this.recItemsOnTimeCount = recItemsOnTimeCount;
	}

	public BigDecimal getRecTotalOnTime() {
		return recTotalOnTime;
	}

	public void setRecTotalOnTime(BigDecimal recTotalOnTime) {
		this.recTotalOnTime = recTotalOnTime;
	}

	/**
	 * A BigDecimal quantity rather than an int count like the fields above it, so it can hold
	 * fractional amounts.
	 */
	public BigDecimal getNotRecItemsOnTimeQty() {
		return notRecItemsOnTimeQty;
	}

	public void setNotRecItemsOnTimeQty(BigDecimal notRecItemsOnTimeQty) {
		this.notRecItemsOnTimeQty = notRecItemsOnTimeQty;
	}

	public BigDecimal getNotRecTotalOnTime() {
		return notRecTotalOnTime;
	}

	public void setNotRecTotalOnTime(BigDecimal notRecTotalOnTime) {
		this.notRecTotalOnTime = notRecTotalOnTime;
	}

	/**
	 * Null until set. It is a stored value and is not worked out from notRecItemsOnTimeQty here.
	 */
	public BigDecimal getDays() {
		return days;
	}

	public void setDays(BigDecimal days) {
		this.days = days;
	}
}
