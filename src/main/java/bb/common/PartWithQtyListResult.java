/*
 * Carries a part's key and description with a single quantity, average and standard unit costs,
 * two totals and a set of RefdocVO entries. Nothing is computed here: the totals hold only what
 * their setters store, and qty can change without them changing.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * One part with a quantity on order or on demand and its cost.
 */
public class PartWithQtyListResult implements Serializable {

	private PartPK partPk;
	private String description;
	private BigDecimal qty;
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	private BigDecimal totalAvgCost;
	private BigDecimal totalStdCost;
	/**
	 * Starts as an empty HashSet and the getter returns it directly, so callers can add entries
	 * without a null check. setRefDocDetails replaces the whole set and accepts any Set, including
	 * null.
	 */
	private Set<RefdocVO> refDocDetails = new HashSet<>();

	public PartWithQtyListResult() {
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

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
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

	public Set<RefdocVO> getRefDocDetails() {
		return refDocDetails;
	}

	public void setRefDocDetails(Set<RefdocVO> refDocDetails) {
		this.refDocDetails = refDocDetails;
	}
}
