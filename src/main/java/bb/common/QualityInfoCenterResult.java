/*
 * Stores five quality figures as a plain bean with no computation; each stays null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The quality figures of the info center: open and past due NCRs, rejected quantities and the cost
 * in quality inspection.
 */
public class QualityInfoCenterResult implements Serializable {

	/**
	 * Reject quantities are BigDecimal, so fractional amounts are kept, while the NCR figures
	 * below are Integer counts.
	 */
	private BigDecimal currentMonthRejectQty;
	private BigDecimal lastMonthRejectQty;
	/**
	 * Reading one of these Integer counts into an int while it is still null throws
	 * NullPointerException.
	 */
	private Integer openNcrCount;
	private Integer pastDueNcrCount;
	/**
	 * A single BigDecimal total, without the month split that the reject quantities have.
	 */
	private BigDecimal totalInQaByCost;

	public QualityInfoCenterResult() {
	}

	public BigDecimal getCurrentMonthRejectQty() {
		return currentMonthRejectQty;
	}

	public void setCurrentMonthRejectQty(BigDecimal currentMonthRejectQty) {
		this.currentMonthRejectQty = currentMonthRejectQty;
	}

	public BigDecimal getLastMonthRejectQty() {
		return lastMonthRejectQty;
	}

	public void setLastMonthRejectQty(BigDecimal lastMonthRejectQty) {
		this.lastMonthRejectQty = lastMonthRejectQty;
	}

	public Integer getOpenNcrCount() {
		return openNcrCount;
	}

	public void setOpenNcrCount(Integer openNcrCount) {
		this.openNcrCount = openNcrCount;
	}

	public Integer getPastDueNcrCount() {
		return pastDueNcrCount;
	}

	public void setPastDueNcrCount(Integer pastDueNcrCount) {
		this.pastDueNcrCount = pastDueNcrCount;
	}

	public BigDecimal getTotalInQaByCost() {
		return totalInQaByCost;
	}

	public void setTotalInQaByCost(BigDecimal totalInQaByCost) {
		this.totalInQaByCost = totalInQaByCost;
	}
}
