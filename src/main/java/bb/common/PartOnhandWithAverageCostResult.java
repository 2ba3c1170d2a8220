/*
 * Pairs a part-location value object with an average cost supplied alongside it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A part location on hand with the average cost to use for it.
 */
public class PartOnhandWithAverageCostResult implements Serializable {

	private PartOnhandVO partOnhandVo;
	/**
	 * Stored apart from the averageCost inside partOnhandVo, and the two are never synchronised
	 * here; it is null until set.
	 */
	private BigDecimal averageCost;

	public PartOnhandWithAverageCostResult() {
	}

	public PartOnhandVO getPartOnhandVo() {
		return partOnhandVo;
	}

	public void setPartOnhandVo(PartOnhandVO partOnhandVo) {
		this.partOnhandVo = partOnhandVo;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}
}
