/*
 * Holds aggregate stock values, each at both average cost and standard cost: warehouse, QA, WIP,
 * shipping, consignment and loan totals, plus min, max, on-demand and on-order figures. Each pair
 * is stored independently, so nothing keeps an average-cost figure consistent with its
 * standard-cost twin, or the separate totals consistent with one another. Every field starts null
 * and is replaced outright by its setter.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of an inventory total query, carried to the client as a plain bean.
 */
public class InventoryTotalResult implements Serializable {

	/**
	 * The class stores these values as given and never multiplies. A quantity of 5 at an average
	 * cost of 3 becomes 15 only if the caller computes 15 and sets it.
	 */
	private BigDecimal maxQtyByAvgCost;
	private BigDecimal maxQtyByStdCost;
	private BigDecimal minQtyByAvgCost;
	private BigDecimal minQtyByStdCost;
	/**
	 * These are spelled with a lower-case d in ondemand and a lower-case o in onorder, so the bean
	 * properties are exactly ondemandByAvgCost and onorderByAvgCost.
	 */
	private BigDecimal ondemandByAvgCost;
	private BigDecimal ondemandByStdCost;
	private BigDecimal onorderByAvgCost;
	private BigDecimal onorderByStdCost;
	private BigDecimal totalInQaByAvgCost;
	private BigDecimal totalInQaByStdCost;
	/**
	 * This has its own field, separate from totalInWareHouse, so any grand total must add both
	 * explicitly.
	 */
	private BigDecimal totalInShippingNotArByAvgCost;
	private BigDecimal totalInShippingNotArByStdCost;
	/**
	 * WareHouse is spelled with a capital H, which fixes the property name as
	 * totalInWareHouseByAvgCost.
	 */
	private BigDecimal totalInWareHouseByAvgCost;
	private BigDecimal totalInWareHouseByStdCost;
	private BigDecimal totalInWipByAvgCost;
	private BigDecimal totalInWipByStdCost;
	/**
	 * Consignment and loan appear as Onconsignment and Onloan with a lower-case c and l, unlike
	 * OnLoan in InventoryTotalCostResult, so code that copies between the two beans by property
	 * name will not pair them.
	 */
	private BigDecimal totalOnconsignmentByAvgCost;
	private BigDecimal totalOnconsignmentByStdCost;
	private BigDecimal totalOnloanByAvgCost;
	/**
	 * Compare any of these totals with compareTo, because a total of 0 and one of 0.00 are unequal
	 * under equals.
	 */
	private BigDecimal totalOnloanByStdCost;

	/**
	 * The public no-argument constructor leaves every total null, so a freshly built instance
	 * reads as unset everywhere rather than as zero.
	 */
	public InventoryTotalResult() {
	}

	public BigDecimal getMaxQtyByAvgCost() {
		return maxQtyByAvgCost;
	}

	/**
	 * Setters accept null and replace the previous value outright with no accumulation, so setting
	 * 10 and then 5 leaves 5.
	 */
	public void setMaxQtyByAvgCost(BigDecimal maxQtyByAvgCost) {
		this.maxQtyByAvgCost = maxQtyByAvgCost;
	}

	public BigDecimal getMaxQtyByStdCost() {
		return maxQtyByStdCost;
	}

	public void setMaxQtyByStdCost(BigDecimal maxQtyByStdCost) {
		this.maxQtyByStdCost = maxQtyByStdCost;
	}

	public BigDecimal getMinQtyByAvgCost() {
		return minQtyByAvgCost;
	}

	public void setMinQtyByAvgCost(BigDecimal minQtyByAvgCost) {
		this.minQtyByAvgCost = minQtyByAvgCost;
	}

	public BigDecimal getMinQtyByStdCost() {
		return minQtyByStdCost;
	}

	public void setMinQtyByStdCost(BigDecimal minQtyByStdCost) {
		this.minQtyByStdCost = minQtyByStdCost;
	}

	public BigDecimal getOndemandByAvgCost() {
		return ondemandByAvgCost;
	}

	public void setOndemandByAvgCost(BigDecimal ondemandByAvgCost) {
		this.ondemandByAvgCost = ondemandByAvgCost;
	}

	public BigDecimal getOndemandByStdCost() {
		return ondemandByStdCost;
	}

	public void setOndemandByStdCost(BigDecimal ondemandByStdCost) {
		this.ondemandByStdCost = ondemandByStdCost;
	}

	public BigDecimal getOnorderByAvgCost() {
		return onorderByAvgCost;
	}

	public void setOnorderByAvgCost(BigDecimal onorderByAvgCost) {
		this.onorderByAvgCost = onorderByAvgCost;
	}

	public BigDecimal getOnorderByStdCost() {
		return onorderByStdCost;
	}

	public void setOnorderByStdCost(BigDecimal onorderByStdCost) {
		this.onorderByStdCost = onorderByStdCost;
	}

	public BigDecimal getTotalInQaByAvgCost() {
		return totalInQaByAvgCost;
	}

	public void setTotalInQaByAvgCost(BigDecimal totalInQaByAvgCost) {
		this.totalInQaByAvgCost = totalInQaByAvgCost;
	}

	public BigDecimal getTotalInQaByStdCost() {
		return totalInQaByStdCost;
	}

	public void setTotalInQaByStdCost(BigDecimal totalInQaByStdCost) {
		this.totalInQaByStdCost = totalInQaByStdCost;
	}

	public BigDecimal getTotalInShippingNotArByAvgCost() {
		return totalInShippingNotArByAvgCost;
	}

	public void setTotalInShippingNotArByAvgCost(BigDecimal totalInShippingNotArByAvgCost) {
		this.totalInShippingNotArByAvgCost = totalInShippingNotArByAvgCost;
	}

	public BigDecimal getTotalInShippingNotArByStdCost() {
		return totalInShippingNotArByStdCost;
	}

	public void setTotalInShippingNotArByStdCost(BigDecimal totalInShippingNotArByStdCost) {
		this.totalInShippingNotArByStdCost = totalInShippingNotArByStdCost;
	}

	public BigDecimal getTotalInWareHouseByAvgCost() {
		return totalInWareHouseByAvgCost;
	}

	public void setTotalInWareHouseByAvgCost(BigDecimal totalInWareHouseByAvgCost) {
		this.totalInWareHouseByAvgCost = totalInWareHouseByAvgCost;
	}

	public BigDecimal getTotalInWareHouseByStdCost() {
		return totalInWareHouseByStdCost;
	}

	public void setTotalInWareHouseByStdCost(BigDecimal totalInWareHouseByStdCost) {
		this.totalInWareHouseByStdCost = totalInWareHouseByStdCost;
	}

	public BigDecimal getTotalInWipByAvgCost() {
		return totalInWipByAvgCost;
	}

	public void setTotalInWipByAvgCost(BigDecimal totalInWipByAvgCost) {
		this.totalInWipByAvgCost = totalInWipByAvgCost;
	}

	public BigDecimal getTotalInWipByStdCost() {
		return totalInWipByStdCost;
	}

	public void setTotalInWipByStdCost(BigDecimal totalInWipByStdCost) {
		this.totalInWipByStdCost = totalInWipByStdCost;
	}

	public BigDecimal getTotalOnconsignmentByAvgCost() {
		return totalOnconsignmentByAvgCost;
	}

	public void setTotalOnconsignmentByAvgCost(BigDecimal totalOnconsignmentByAvgCost) {
		this.totalOnconsignmentByAvgCost = totalOnconsignmentByAvgCost;
	}

	public BigDecimal getTotalOnconsignmentByStdCost() {
		return totalOnconsignmentByStdCost;
	}

	public void setTotalOnconsignmentByStdCost(BigDecimal totalOnconsignmentByStdCost) {
		this.totalOnconsignmentByStdCost = totalOnconsignmentByStdCost;
	}

	public BigDecimal getTotalOnloanByAvgCost() {
		return totalOnloanByAvgCost;
	}

	public void setTotalOnloanByAvgCost(BigDecimal totalOnloanByAvgCost) {
		this.totalOnloanByAvgCost = totalOnloanByAvgCost;
	}

	public BigDecimal getTotalOnloanByStdCost() {
		return totalOnloanByStdCost;
	}

	public void setTotalOnloanByStdCost(BigDecimal totalOnloanByStdCost) {
		this.totalOnloanByStdCost = totalOnloanByStdCost;
	}
}
