/*
 * Carries one labor-cost row as a plain bean: the work order and item number, an entered date, a
 * vendor id, part identity and description, item comments and a total manufacturing time. Nothing
 * is summed or converted here: totalMfgTime holds whatever value was set, in whatever unit was
 * used, and every field is null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Labor time of a work order item, for the labor cost list.
 */
public class WorkOrderItemLaborCostListResult implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	/**
	 * The Date is stored and returned as the same mutable object, so changing the object the
	 * getter returns also changes this row.
	 */
	private Date entered;
	private String vendorId;
	private String partFrom;
	private String partNumber;
	private String partType;
	private String description;
	private String itemComments;
	/**
	 * A BigDecimal, so fractional time values keep their exact decimal digits.
	 */
	private BigDecimal totalMfgTime;

	public WorkOrderItemLaborCostListResult() {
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

	public Date getEntered() {
		return entered;
	}

	public void setEntered(Date entered) {
		this.entered = entered;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public BigDecimal getTotalMfgTime() {
		return totalMfgTime;
	}

	public void setTotalMfgTime(BigDecimal totalMfgTime) {
		this.totalMfgTime = totalMfgTime;
	}
}
