/*
 * Holds one audit-list row, pairing a sequence key with its estimated and average setup and run
 * times. It has no equals or hashCode override, so two rows compare by identity even when their pk
 * values are equal.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a work instruction sequence audit list.
 */
public class WorkInstructionSeqAuditListResult implements Serializable {

	/**
	 * All fields start null, unlike WorkInstructionSequenceVO, whose strings default to "" and
	 * whose times default to zero, so readers must handle null in every column.
	 */
	private WorkInstructionSequencePK pk;
	private String description;
	private String workCenter;
	private String status;
	private BigDecimal estSetup;
	private BigDecimal estHours;
	/**
	 * The averages are stored as given; nothing here derives them from other fields.
	 */
	private BigDecimal avgSetup;
	private BigDecimal avgHours;

	public WorkInstructionSeqAuditListResult() {
	}

	public WorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkInstructionSequencePK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getEstSetup() {
		return estSetup;
	}

	public void setEstSetup(BigDecimal estSetup) {
		this.estSetup = estSetup;
	}

	public BigDecimal getEstHours() {
		return estHours;
	}

	public void setEstHours(BigDecimal estHours) {
		this.estHours = estHours;
	}

	public BigDecimal getAvgSetup() {
		return avgSetup;
	}

	public void setAvgSetup(BigDecimal avgSetup) {
		this.avgSetup = avgSetup;
	}

	public BigDecimal getAvgHours() {
		return avgHours;
	}

	public void setAvgHours(BigDecimal avgHours) {
		this.avgHours = avgHours;
	}
}
