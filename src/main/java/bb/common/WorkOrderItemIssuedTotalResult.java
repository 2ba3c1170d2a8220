/*
 * Holds one per-part total as plain properties: the part's number, type and partFrom, plus an
 * issued quantity and a total cost. Both amounts are stored as given, totalCost is not derived
 * from qtyIssued here, and either may be null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Issued totals of a work order item: per part issued to it, the quantity and the cost.
 */
public class WorkOrderItemIssuedTotalResult implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private BigDecimal qtyIssued;
	private BigDecimal totalCost;

	public WorkOrderItemIssuedTotalResult() {
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQtyIssued() {
		return qtyIssued;
	}

	public void setQtyIssued(BigDecimal qtyIssued) {
		this.qtyIssued = qtyIssued;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}
}
