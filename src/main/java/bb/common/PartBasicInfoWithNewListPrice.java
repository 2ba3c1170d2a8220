/*
 * Adds four BigDecimal fields, each null until set. newListPrice is only stored here and is never
 * computed from listPrice.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A part's basic information with its current list price, the list price a batch change would
 * give it, and its average and standard cost.
 */
public class PartBasicInfoWithNewListPrice extends PartBasicInfo implements Serializable {

	private BigDecimal listPrice;
	private BigDecimal newListPrice;
	/**
	 * A separate field from the inherited averageCost, so setting one leaves the other untouched.
	 * Code that reads a cost must pick the field that was actually filled.
	 */
	private BigDecimal avgCost;
	private BigDecimal stdCost;

	public PartBasicInfoWithNewListPrice() {
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getNewListPrice() {
		return newListPrice;
	}

	public void setNewListPrice(BigDecimal newListPrice) {
		this.newListPrice = newListPrice;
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
}
