/*
 * Holds one row of a result listing as a plain serializable bean. Every field starts null, is
 * filled through its setter and is read back through the matching getter, with no checks or
 * derived values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A work order item with its part, quantity and due date, as listed for its work instruction.
 */
public class WoItemWorkInstructionListResult implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	/**
	 * The bean keeps the reference it is given, so later changes to that part object show through
	 * getPart.
	 */
	private BB2Part part;
	private String description;
	private BigDecimal qty;
	private Date dueDate;

	public WoItemWorkInstructionListResult() {
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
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

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
}
