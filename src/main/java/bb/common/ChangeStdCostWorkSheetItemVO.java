/*
 * Holds one part's line on a cost work sheet: its key, description, current standard cost, new
 * standard cost and on-hand quantity. The three amounts start at BigDecimal.ZERO and the
 * description starts empty, while the key stays null until setPk is called.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for change std cost work sheet item.
 */
public class ChangeStdCostWorkSheetItemVO extends VO implements Serializable {

	private ChangeStdCostWorkSheetItemPK pk;
	private String description = "";
	private BigDecimal standardCost = BigDecimal.ZERO;
	/**
	 * Stored separately from standardCost, and nothing here copies one into the other, so a fresh
	 * item shows zero for both.
	 */
	private BigDecimal newStandardCost = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;

	public ChangeStdCostWorkSheetItemVO() {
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
}
