/*
 * Records one block of work booked against a work order item as a mutable bean. It holds the
 * order, item and instruction step, the work center and activity, who did the work, when it
 * started and stopped, hours and cost, quantities done and rejected, and the part worked on. No
 * constructor is declared, so objects come from the implicit no-argument one with the field
 * defaults below. Every property is set independently; nothing here derives hours, cost or dates
 * from other fields.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WorkOrderItemTimeDetail extends PO implements Serializable {

	// Fields

	private String workOrderNumber = "";

	private String workOrderItemNumber = "";
	
	private String workInstructionSequence = "";
	
	/**
	 * Starts null, unlike the string fields, so getIi can return null until setIi is called.
	 */
	private Long ii = null;
		
	private String lastChangeUser = "";

	private String workCenter = "";

	private String wcActivity = "";

	private BigDecimal qty = BigDecimal.ZERO;

	private BigDecimal reject = BigDecimal.ZERO;

	private String employee = "";

	/**
	 * timeOn defaults to the moment of construction while timeOff stays null, so a new record has
	 * a start time but no end time. Callers of getTimeOff must allow for null.
	 */
	private Date timeOn = new Date();

	private Date timeOff ;

	private BigDecimal estHours = BigDecimal.ZERO;

	/**
	 * hours is a stored value, not computed from timeOn and timeOff. Setting the times leaves it
	 * at zero or at whatever was last set.
	 */
	private BigDecimal hours = BigDecimal.ZERO;

	private BigDecimal cost = BigDecimal.ZERO;

	private String unit = "";

	private String partNumber = "";

	/**
	 * Same defaults as the part type and source in ShipperItem. The setters can overwrite either
	 * of them with null.
	 */
	private String partType = "P/A";

	private String partFrom = "INVENTORY";

	private String modelNumber = "";

	private String revision = "";

	private String description = "";

	private BigDecimal pqty = BigDecimal.ZERO;

	private String serialNumber = "";

	private String lot = "";

	private String comments = "";
	
	/**
	 * A plain flag, false by default; nothing in this class reads it to change cost.
	 */
	private boolean employeeLaborCost = false;
	
	/**
	 * Set once at construction and never refreshed by the other setters. Callers must call
	 * setLastChangeDate themselves when they change a record.
	 */
	private Date lastChangeDate = new Date();

	/**
	 * Kept apart from employee: setting one leaves the other unchanged, so code that fills in who
	 * did the work must set both if both are read.
	 */
	private String employeeId =""; 
	
	private String vendorId =""; 
	
	private String jobID =""; 

	
	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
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

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	/**
	 * Hands back the stored Date, not a copy, so changing it changes this record's start time.
	 * getTimeOff and getLastChangeDate behave the same way.
	 */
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

	public BigDecimal getEstHours() {
		return estHours;
	}

	public void setEstHours(BigDecimal estHours) {
		this.estHours = estHours;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getEmployeeId() {
		return employeeId;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public boolean isEmployeeLaborCost() {
		return employeeLaborCost;
	}

	public void setEmployeeLaborCost(boolean employeeLaborCost) {
		this.employeeLaborCost = employeeLaborCost;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getWorkInstructionSequence() {
		return workInstructionSequence;
	}

	public void setWorkInstructionSequence(String workInstructionSequence) {
		this.workInstructionSequence = workInstructionSequence;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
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

	public void setJobID(String jobID) {
		this.jobID = jobID;
	}

}
