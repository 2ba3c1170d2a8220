/*
 * Gathers the cost view of one bill: its key and description, a list of BillItemUsageResult rows,
 * and three totals. The list starts empty and the totals start at BigDecimal.ZERO, so a new object
 * can be added to at once without null checks; passing null to a setter removes that guarantee.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the bill detail cost query.
 */
public class BillDetailCostResult implements Serializable {

	private BillPK billPk;
	private String description;
	/**
	 * getItems returns this same list, so adding to what it returns changes the result directly.
	 */
	private List<BillItemUsageResult> items = new ArrayList<BillItemUsageResult>();
	/**
	 * The totals are stored, not computed from items, so the producer must keep them in step with
	 * the list.
	 */
	private BigDecimal totalListPrice = BigDecimal.ZERO;
	private BigDecimal totalStandardCost = BigDecimal.ZERO;
	private BigDecimal totalAverageCost = BigDecimal.ZERO;

	public BillDetailCostResult() {
	}

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<BillItemUsageResult> getItems() {
		return items;
	}

	public void setItems(List<BillItemUsageResult> items) {
		this.items = items;
	}

	public BigDecimal getTotalListPrice() {
		return totalListPrice;
	}

	public void setTotalListPrice(BigDecimal totalListPrice) {
		this.totalListPrice = totalListPrice;
	}

	public BigDecimal getTotalStandardCost() {
		return totalStandardCost;
	}

	public void setTotalStandardCost(BigDecimal totalStandardCost) {
		this.totalStandardCost = totalStandardCost;
	}

	public BigDecimal getTotalAverageCost() {
		return totalAverageCost;
	}

	public void setTotalAverageCost(BigDecimal totalAverageCost) {
		this.totalAverageCost = totalAverageCost;
	}
}
