/*
 * Holds summary figures for one part and set: the part, the set id, how many sequences it has, and
 * the total estimated setup and run times. The caller fills in every value.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Summary of a work instruction.
 */
public class WorkInstructionSummaryResult implements Serializable {

	private BB2Part part;
	private String setId;
	/**
	 * sequenceCount defaults to 0 while the part and totals default to null, so an unfilled
	 * summary reads as zero sequences but null totals.
	 */
	private int sequenceCount;
	private BigDecimal totalEstSetup;
	private BigDecimal totalEstHours;

	public WorkInstructionSummaryResult() {
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public int getSequenceCount() {
		return sequenceCount;
	}

	public void setSequenceCount(int sequenceCount) {
		this.sequenceCount = sequenceCount;
	}

	public BigDecimal getTotalEstSetup() {
		return totalEstSetup;
	}

	public void setTotalEstSetup(BigDecimal totalEstSetup) {
		this.totalEstSetup = totalEstSetup;
	}

	public BigDecimal getTotalEstHours() {
		return totalEstHours;
	}

	public void setTotalEstHours(BigDecimal totalEstHours) {
		this.totalEstHours = totalEstHours;
	}
}
