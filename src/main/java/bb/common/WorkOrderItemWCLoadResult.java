/*
 * Carries one row of a work center load listing: which work order item and part, the date it is
 * required, its quantity, and the load and setup hours it puts on the work center. It is a plain
 * serializable holder with a no-argument constructor and a getter and setter per field. Nothing is
 * computed or checked.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The work center load of a work order item.
 */
public class WorkOrderItemWCLoadResult implements Serializable {

	/**
	 * Every field starts null and the constructor sets nothing, so a reader must allow for null
	 * wherever the filling code left a value out.
	 */
	private String workOrderNumber;
	private String workOrderItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private Date dateRequired;
	private BigDecimal qty;
	/**
	 * Load and setup hours are stored apart, and no total of the two is derived here.
	 */
	private BigDecimal loadHours;
	private BigDecimal setupHours;

	public WorkOrderItemWCLoadResult() {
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

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getLoadHours() {
		return loadHours;
	}

	public void setLoadHours(BigDecimal loadHours) {
		this.loadHours = loadHours;
	}

	public BigDecimal getSetupHours() {
		return setupHours;
	}

	public void setSetupHours(BigDecimal setupHours) {
		this.setupHours = setupHours;
	}
}
