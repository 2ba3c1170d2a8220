/*
 * Pairs a ToolOnhandVO with a separate average cost. The ToolOnhandVO has an averageCost field of
 * its own, and this class does nothing to keep the two values equal.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A tool on-hand row with the average cost used when adjusting inventory.
 */
public class ToolOnhandWithAverageCostResult implements Serializable {

	private ToolOnhandVO toolOnhandVo;
	private BigDecimal averageCost;

	public ToolOnhandWithAverageCostResult() {
	}

	public ToolOnhandVO getToolOnhandVo() {
		return toolOnhandVo;
	}

	public void setToolOnhandVo(ToolOnhandVO toolOnhandVo) {
		this.toolOnhandVo = toolOnhandVo;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}
}
