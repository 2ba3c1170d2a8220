/*
 * Holds one row of date-search totals for a single currency, mostly as BigDecimal sums. The row is
 * filled by alias, so setter names and query aliases must change together. Besides the sums, it
 * has margin and margin-percent values and two string fields that, by their names, pair a margin
 * with a percent. No field is derived here: every value, the strings included, comes from whoever
 * sets it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Totals of the orders found by a date search, one row per currency; filled by alias from HQL sums.
 */
public class TotalByDateResult implements Serializable {

	/**
	 * One row per currency, so sums in different currencies never share a row and are never added
	 * together here.
	 */
	private String currency;
	private BigDecimal subTotal;
	/**
	 * One field holds either received or shipped totals; the class does not record which of the
	 * two it holds.
	 */
	private BigDecimal totalRecOrShip;
	private BigDecimal totalOpen;
	private BigDecimal totalTax;
	private BigDecimal totalDiscount;
	private BigDecimal totalFreight;
	private BigDecimal grandTotal;
	private BigDecimal totalStandardCost;
	private BigDecimal totalMargin;
	/**
	 * Held as a BigDecimal percent with no scale or rounding applied here, so it keeps whatever
	 * scale the setter receives.
	 */
	private BigDecimal totalMarginPercent;
	private BigDecimal totalCostMargin;
	/**
	 * The standard-cost margin percent is kept next to the sales-margin percent above. Both are
	 * stored and neither is computed.
	 */
	private BigDecimal totalStdCostMarginPercent;
	/**
	 * These text fields have no link to the numbers above: changing totalMargin does not update
	 * them.
	 */
	private String marginAndMarginPercent;
	private String marginAndMCostPercent;

	public TotalByDateResult() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalRecOrShip() {
		return totalRecOrShip;
	}

	public void setTotalRecOrShip(BigDecimal totalRecOrShip) {
		this.totalRecOrShip = totalRecOrShip;
	}

	public BigDecimal getTotalOpen() {
		return totalOpen;
	}

	public void setTotalOpen(BigDecimal totalOpen) {
		this.totalOpen = totalOpen;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getTotalStandardCost() {
		return totalStandardCost;
	}

	public void setTotalStandardCost(BigDecimal totalStandardCost) {
		this.totalStandardCost = totalStandardCost;
	}

	public BigDecimal getTotalMargin() {
		return totalMargin;
	}

	public void setTotalMargin(BigDecimal totalMargin) {
		this.totalMargin = totalMargin;
	}

	public BigDecimal getTotalMarginPercent() {
		return totalMarginPercent;
	}

	public void setTotalMarginPercent(BigDecimal totalMarginPercent) {
		this.totalMarginPercent = totalMarginPercent;
	}

	public BigDecimal getTotalCostMargin() {
		return totalCostMargin;
	}

	public void setTotalCostMargin(BigDecimal totalCostMargin) {
		this.totalCostMargin = totalCostMargin;
	}

	public BigDecimal getTotalStdCostMarginPercent() {
		return totalStdCostMarginPercent;
	}

	public void setTotalStdCostMarginPercent(BigDecimal totalStdCostMarginPercent) {
		this.totalStdCostMarginPercent = totalStdCostMarginPercent;
	}

	public String getMarginAndMarginPercent() {
		return marginAndMarginPercent;
	}

	public void setMarginAndMarginPercent(String marginAndMarginPercent) {
		this.marginAndMarginPercent = marginAndMarginPercent;
	}

	public String getMarginAndMCostPercent() {
		return marginAndMCostPercent;
	}

	public void setMarginAndMCostPercent(String marginAndMCostPercent) {
		this.marginAndMCostPercent = marginAndMCostPercent;
	}
}
