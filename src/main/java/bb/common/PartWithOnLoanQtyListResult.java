/*
 * Carries a part's key and description with an on-loan quantity, its average and standard unit
 * costs, and the matching totals. All seven fields start null and the class computes nothing. The
 * totals stay whatever the producer stored, even if onLoanQty or a unit cost is changed later.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part with a quantity on loan and its cost.
 */
public class PartWithOnLoanQtyListResult implements Serializable {

	private PartPK partPk;
	private String description;
	private BigDecimal onLoanQty;
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	/**
	 * Stored independently of onLoanQty and avgCost; this class never multiplies them.
	 */
	private BigDecimal totalAvgCost;
	private BigDecimal totalStdCost;

	public PartWithOnLoanQtyListResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnLoanQty() {
		return onLoanQty;
	}

	public void setOnLoanQty(BigDecimal onLoanQty) {
		this.onLoanQty = onLoanQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(BigDecimal totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}
}
