/*
 * Bundles the monthly rows for the chart with four grand totals. The totals are separate fields
 * that the setters store as given, and nothing here sums the list, so a caller that replaces
 * issuedByMonthList must also reset the totals if they are to match.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Work order quantities and costs issued and received per month, with their totals, for the issued-
 * by-month chart.
 */
public class WOIssuedByMonthChartResult implements Serializable {

	/**
	 * Declared as ArrayList rather than List, so callers must pass an ArrayList; the getter
	 * returns the stored list itself, so adding to that list changes this result.
	 */
	private ArrayList<WOIssuedByMonthResult> issuedByMonthList;
	private BigDecimal totalIssued;
	private BigDecimal totalIssuedCost;
	private BigDecimal totalRec;
	private BigDecimal totalRecCost;

	public WOIssuedByMonthChartResult() {
	}

	public ArrayList<WOIssuedByMonthResult> getIssuedByMonthList() {
		return issuedByMonthList;
	}

	public void setIssuedByMonthList(ArrayList<WOIssuedByMonthResult> issuedByMonthList) {
		this.issuedByMonthList = issuedByMonthList;
	}

	public BigDecimal getTotalIssued() {
		return totalIssued;
	}

	public void setTotalIssued(BigDecimal totalIssued) {
		this.totalIssued = totalIssued;
	}

	public BigDecimal getTotalIssuedCost() {
		return totalIssuedCost;
	}

	public void setTotalIssuedCost(BigDecimal totalIssuedCost) {
		this.totalIssuedCost = totalIssuedCost;
	}

	public BigDecimal getTotalRec() {
		return totalRec;
	}

	public void setTotalRec(BigDecimal totalRec) {
		this.totalRec = totalRec;
	}

	public BigDecimal getTotalRecCost() {
		return totalRecCost;
	}

	public void setTotalRecCost(BigDecimal totalRecCost) {
		this.totalRecCost = totalRecCost;
	}
}
