/*
 * Holds one set of on-time figures: a count and total of items purchased, a count and total
 * received on time, and a quantity and total not received on time, with a days figure. Values are
 * only stored and returned.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * On-time figures of purchase order items: items and totals due and received on time.
 */
public class PurchaseOrderOnTimeItemResult implements Serializable {

	/**
	 * A BigDecimal, so it can hold a fraction of a day.
	 */
	private BigDecimal days;
	private BigDecimal notRecItemsOnTimeQty;
	private BigDecimal notRecTotalOnTime;
	/**
	 * The two counts are int and read 0 until set, while the BigDecimal fields stay null; a zero
	 * count therefore cannot be told apart from an unset one.
	 */
	private int purItemCount;
	private BigDecimal purTotal;
	private int recItemsOnTimeCount;
	private BigDecimal recTotalOnTime;

	public PurchaseOrderOnTimeItemResult() {
	}

	public BigDecimal getDays() {
		return days;
	}

	public void setDays(BigDecimal days) {
		this.days = days;
	}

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

	public int getPurItemCount() {
		return purItemCount;
	}

	public void setPurItemCount(int purItemCount) {
		this.purItemCount = purItemCount;
	}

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
}
