/*
 * Holds a month-over-month comparison of sales order figures. For both this month and last month
 * it keeps gross margin percentage, margin shipped on time, due item count and total, and on-time
 * shipped item count and total. Every field is a BigDecimal with a getter and setter, and nothing
 * is computed here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a sales order on time query.
 */
public class SalesOrderOnTimeResult implements Serializable {

	/**
	 * Each figure comes as a LastMonth and ThisMonth pair. A new figure needs both fields and all
	 * four accessors to keep the pairs aligned.
	 */
	private BigDecimal grossMarginPctLastMonth;
	private BigDecimal grossMarginPctThisMonth;
	private BigDecimal grossMarginShippedOnTimeLastMonth;
	private BigDecimal grossMarginShippedOnTimeThisMonth;
	/**
	 * The item counts are BigDecimals, so they start null and can hold fractions. Reading one as a
	 * count means converting it: intValue() turns 12 into 12 but truncates 12.5 to 12.
	 */
	private BigDecimal soDueItemsLastMonth;
	private BigDecimal soDueItemsThisMonth;
	private BigDecimal soDueTotalLastMonth;
	private BigDecimal soDueTotalThisMonth;
	/**
	 * These property names use Ontime with a lower-case t, unlike the grossMarginShippedOnTime
	 * pair. Name-based mapping must match each spelling exactly.
	 */
	private BigDecimal soShippedItemOntimeLastMonth;
	private BigDecimal soShippedItemOntimeThisMonth;
	private BigDecimal soShippedTotalOntimeLastMonth;
	private BigDecimal soShippedTotalOntimeThisMonth;

	public SalesOrderOnTimeResult() {
	}

	public BigDecimal getGrossMarginPctLastMonth() {
		return grossMarginPctLastMonth;
	}

	public void setGrossMarginPctLastMonth(BigDecimal grossMarginPctLastMonth) {
		this.grossMarginPctLastMonth = grossMarginPctLastMonth;
	}

	public BigDecimal getGrossMarginPctThisMonth() {
		return grossMarginPctThisMonth;
	}

	public void setGrossMarginPctThisMonth(BigDecimal grossMarginPctThisMonth) {
		this.grossMarginPctThisMonth = grossMarginPctThisMonth;
	}

	public BigDecimal getGrossMarginShippedOnTimeLastMonth() {
		return grossMarginShippedOnTimeLastMonth;
	}

	public void setGrossMarginShippedOnTimeLastMonth(BigDecimal grossMarginShippedOnTimeLastMonth) {
		this.grossMarginShippedOnTimeLastMonth = grossMarginShippedOnTimeLastMonth;
	}

	public BigDecimal getGrossMarginShippedOnTimeThisMonth() {
		return grossMarginShippedOnTimeThisMonth;
	}

	public void setGrossMarginShippedOnTimeThisMonth(BigDecimal grossMarginShippedOnTimeThisMonth) {
		this.grossMarginShippedOnTimeThisMonth = grossMarginShippedOnTimeThisMonth;
	}

	public BigDecimal getSoDueItemsLastMonth() {
		return soDueItemsLastMonth;
	}

	public void setSoDueItemsLastMonth(BigDecimal soDueItemsLastMonth) {
		this.soDueItemsLastMonth = soDueItemsLastMonth;
	}

	public BigDecimal getSoDueItemsThisMonth() {
		return soDueItemsThisMonth;
	}

	public void setSoDueItemsThisMonth(BigDecimal soDueItemsThisMonth) {
		this.soDueItemsThisMonth = soDueItemsThisMonth;
	}

	public BigDecimal getSoDueTotalLastMonth() {
		return soDueTotalLastMonth;
	}

	public void setSoDueTotalLastMonth(BigDecimal soDueTotalLastMonth) {
		this.soDueTotalLastMonth = soDueTotalLastMonth;
	}

	public BigDecimal getSoDueTotalThisMonth() {
		return soDueTotalThisMonth;
	}

	public void setSoDueTotalThisMonth(BigDecimal soDueTotalThisMonth) {
		this.soDueTotalThisMonth = soDueTotalThisMonth;
	}

	public BigDecimal getSoShippedItemOntimeLastMonth() {
		return soShippedItemOntimeLastMonth;
	}

	public void setSoShippedItemOntimeLastMonth(BigDecimal soShippedItemOntimeLastMonth) {
		this.soShippedItemOntimeLastMonth = soShippedItemOntimeLastMonth;
	}

	public BigDecimal getSoShippedItemOntimeThisMonth() {
		return soShippedItemOntimeThisMonth;
	}

	public void setSoShippedItemOntimeThisMonth(BigDecimal soShippedItemOntimeThisMonth) {
		this.soShippedItemOntimeThisMonth = soShippedItemOntimeThisMonth;
	}

	public BigDecimal getSoShippedTotalOntimeLastMonth() {
		return soShippedTotalOntimeLastMonth;
	}

	public void setSoShippedTotalOntimeLastMonth(BigDecimal soShippedTotalOntimeLastMonth) {
		this.soShippedTotalOntimeLastMonth = soShippedTotalOntimeLastMonth;
	}

	public BigDecimal getSoShippedTotalOntimeThisMonth() {
		return soShippedTotalOntimeThisMonth;
	}

	public void setSoShippedTotalOntimeThisMonth(BigDecimal soShippedTotalOntimeThisMonth) {
		this.soShippedTotalOntimeThisMonth = soShippedTotalOntimeThisMonth;
	}
}
