/*
 * Holds one result row of a sales order item cost query as a serializable bean. It computes
 * nothing, so the lowest, highest, average and standard costs, the list price and totalMoney are
 * only as consistent as the query that fills them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a sales order item cost query.
 */
public class SalesOrderItemCostResult implements Serializable {

	private BigDecimal averageCost;
	/**
	 * Sits beside averageCost as a separate field with its own accessors. The class never copies
	 * one into the other, so each must be set on its own.
	 */
	private BigDecimal avgCost;
	private String currency;
	private BigDecimal highestCost;
	private BigDecimal listPrice;
	private BigDecimal lowestCost;
	/**
	 * A primitive int, so it reads 0 rather than null when never set.
	 */
	private int numOfMissingItems;
	private BigDecimal stdCost;
	private BigDecimal totalMoney;

	public SalesOrderItemCostResult() {
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getHighestCost() {
		return highestCost;
	}

	public void setHighestCost(BigDecimal highestCost) {
		this.highestCost = highestCost;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getLowestCost() {
		return lowestCost;
	}

	public void setLowestCost(BigDecimal lowestCost) {
		this.lowestCost = lowestCost;
	}

	public int getNumOfMissingItems() {
		return numOfMissingItems;
	}

	public void setNumOfMissingItems(int numOfMissingItems) {
		this.numOfMissingItems = numOfMissingItems;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}
}
