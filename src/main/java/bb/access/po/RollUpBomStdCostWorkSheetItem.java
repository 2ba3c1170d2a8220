/*
 * Holds one BOM line of a roll-up sheet: its description, its standard, roll-up and average costs,
 * the on-hand quantity, a level and a make value. Equality and hashing use only the composite key.
 * The separate ii value and all the cost fields play no part in matching two items.
 */
package bb.access.po;

import bb.common.RollUpBomStdCostWorkSheetItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent BOM in the cart of a roll-up work sheet (table rollup_cost_cart).
 */
public class RollUpBomStdCostWorkSheetItem extends PO implements Serializable {

	private RollUpBomStdCostWorkSheetItemPK pk;
	/**
	 * Kept apart from the key, so changing it does not alter equals or hashCode.
	 */
	private Long ii;
	private String description = "";
	/**
	 * The cost and quantity fields start at BigDecimal.ZERO rather than null. BigDecimal equality
	 * is sensitive to scale, so 0 and 0.00 are not equal under equals even though compareTo
	 * returns zero.
	 */
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal rollUpCost = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	/**
	 * Level and make start at zero as boxed Integers, but their setters still accept null.
	 */
	private Integer level = Integer.valueOf(0);
	private Integer make = Integer.valueOf(0);
	private BigDecimal averageCost = BigDecimal.ZERO;

	public RollUpBomStdCostWorkSheetItem() {
	}

	public RollUpBomStdCostWorkSheetItemPK getPk() {
		return pk;
	}

	public void setPk(RollUpBomStdCostWorkSheetItemPK pk) {
		this.pk = pk;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public BigDecimal getRollUpCost() {
		return rollUpCost;
	}

	public void setRollUpCost(BigDecimal rollUpCost) {
		this.rollUpCost = rollUpCost;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getMake() {
		return make;
	}

	public void setMake(Integer make) {
		this.make = make;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RollUpBomStdCostWorkSheetItem))
			return false;
		RollUpBomStdCostWorkSheetItem castOther = (RollUpBomStdCostWorkSheetItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
