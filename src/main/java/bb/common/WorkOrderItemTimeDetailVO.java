/*
 * Describes one labor time record of a work order item as a serializable bean that only gets and
 * sets values. It holds the identifying work order and part strings, the employee and work center
 * with activity and instruction sequence, the on and off times, hours, quantities and cost, and
 * change tracking. Strings start empty and amounts start at zero, so a new record can be listed or
 * summed without null checks, while ii, timeOn and timeOff start null. Nothing is computed here,
 * and hours is not derived from the two times.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for one labor time record of a work order item: who worked, on which sequence and
 * work center, when, and for how long.
 */
public class WorkOrderItemTimeDetailVO extends VO implements Serializable {

	/**
	 * ii has no default, so a fresh object returns null here.
	 */
	private Long ii;
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String employeeId = "";
	private String employee = "";
	private String workCenter = "";
	private String wcActivity = "";
	private String workInstructionSequence = "";
	/**
	 * timeOn and timeOff have no default, so a fresh record returns null for both and any
	 * arithmetic on them needs a null check.
	 */
	private Date timeOn;
	private Date timeOff;
	/**
	 * hours is stored apart from the two times, and setting timeOn and timeOff leaves it
	 * unchanged. For example, times an hour and a half apart still read hours 0 until setHours is
	 * called.
	 */
	private BigDecimal hours = BigDecimal.ZERO;
	private BigDecimal estHours = BigDecimal.ZERO;
	/**
	 * qty, reject and pqty are independent; nothing here subtracts reject from qty or relates pqty
	 * to either.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal reject = BigDecimal.ZERO;
	/**
	 * cost starts at zero and is not computed from hours; it holds whatever the filler set.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * This primitive flag reads false until set, and it does not by itself change cost here.
	 */
	private boolean employeeLaborCost;
	private String lastChangeUser = "";
	private String unit = "";
	private String modelNumber = "";
	private String revision = "";
	private BigDecimal pqty = BigDecimal.ZERO;
	private String serialNumber = "";
	private String lot = "";
	private String comments = "";
	/**
	 * The date is stamped when the object is constructed, so a record whose date is never set
	 * reports its creation time, not the time of any later change.
	 */
	private Date lastChangeDate = new Date();
	private String vendorId = "";
	private String jobID = "";

	public WorkOrderItemTimeDetailVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public String getWcActivity() {
		return wcActivity;
	}

	public void setWcActivity(String wcActivity) {
		this.wcActivity = wcActivity;
	}

	public String getWorkInstructionSequence() {
		return workInstructionSequence;
	}

	public void setWorkInstructionSequence(String workInstructionSequence) {
		this.workInstructionSequence = workInstructionSequence;
	}

	public Date getTimeOn() {
		return timeOn;
	}

	public void setTimeOn(Date timeOn) {
		this.timeOn = timeOn;
	}

	public Date getTimeOff() {
		return timeOff;
	}

	public void setTimeOff(Date timeOff) {
		this.timeOff = timeOff;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public BigDecimal getEstHours() {
		return estHours;
	}

	public void setEstHours(BigDecimal estHours) {
		this.estHours = estHours;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getReject() {
		return reject;
	}

	public void setReject(BigDecimal reject) {
		this.reject = reject;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public boolean isEmployeeLaborCost() {
		return employeeLaborCost;
	}

	public void setEmployeeLaborCost(boolean employeeLaborCost) {
		this.employeeLaborCost = employeeLaborCost;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public BigDecimal getPqty() {
		return pqty;
	}

	public void setPqty(BigDecimal pqty) {
		this.pqty = pqty;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getJobID() {
		return jobID;
	}

	/**
	 * Stores the value as given, so passing null replaces the empty-string default with null.
	 */
	public void setJobID(String jobID) {
		this.jobID = jobID;
	}
}
