/*
 * One line of a standard-cost change sheet, keyed by a composite key and carrying a part
 * description, the current cost, the proposed new cost and an on-hand quantity. Equality and hash
 * use only the key, so editing the costs never changes how the line compares.
 */
package bb.access.po;

import bb.common.ChangeStdCostWorkSheetItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part of a standard cost change work sheet with its current and new standard cost.
 */
public class ChangeStdCostWorkSheetItem extends PO implements Serializable {

	private ChangeStdCostWorkSheetItemPK pk;
	private String description = "";
	/**
	 * Both cost fields start at BigDecimal.ZERO rather than null, so arithmetic on a new line
	 * needs no null check. No difference between the two costs is computed here.
	 */
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal newStandardCost = BigDecimal.ZERO;
	/**
	 * Also starts at zero. The setter stores any value, negative values included.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;

	public ChangeStdCostWorkSheetItem() {
	}

	public ChangeStdCostWorkSheetItemPK getPk() {
		return pk;
	}

	public void setPk(ChangeStdCostWorkSheetItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getNewStandardCost() {
		return newStandardCost;
	}

	public void setNewStandardCost(BigDecimal newStandardCost) {
		this.newStandardCost = newStandardCost;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ChangeStdCostWorkSheetItem))
			return false;
		ChangeStdCostWorkSheetItem castOther = (ChangeStdCostWorkSheetItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
