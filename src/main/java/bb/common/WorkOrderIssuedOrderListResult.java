/*
 * Carries one row of issued-part data as plain properties: part identity, description, quantities,
 * issue date and three key values that match the parts of WorkOrderItemIssuePK, kept here as
 * separate fields. Each getter returns its field as set, with no checks and no copies, and every
 * field stays null until set. The class declares no equals or hashCode, so two rows holding the
 * same values are equal only when they are the same object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a list of work orders with issues.
 */
public class WorkOrderIssuedOrderListResult implements Serializable {

	/**
	 * Together with workOrderItemNumber and itemNumber, this holds the values WorkOrderItemIssuePK
	 * combines into its key; nothing here ties the three together or checks them.
	 */
	private String workOrderNumber;
	private String workOrderItemNumber;
	private Short itemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private BigDecimal quantity;
	private BigDecimal issueQuantity;
	private Date dateIssued;

	public WorkOrderIssuedOrderListResult() {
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

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}
}
