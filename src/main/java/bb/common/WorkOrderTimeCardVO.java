/*
 * Holds one time card entry: the employee, the job, the work order, item and instruction sequence,
 * the part, the work center and a status. It also records the time on and off, the quantities done
 * and rejected, and whether the entry is finished. It extends VO and sets defaults, so strings
 * read as empty and quantities as zero on a new instance. Its accessors store and return values
 * unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a time card: an employee logged on a work order sequence at a work center, with
 * the quantities done and rejected.
 */
public class WorkOrderTimeCardVO extends VO implements Serializable {

	private Long ii;
	/**
	 * String fields start as empty strings, not null, and stay that way until a setter is given
	 * null.
	 */
	private String employeeId = "";
	private String employeeName = "";
	private String jobID = "";
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String workInsctructionSequence = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String workCenter = "";
	private String status = "";
	/**
	 * Time on and time off have no default and stay null until set. Nothing here checks that time
	 * off comes after time on or computes elapsed time.
	 */
	private Date timeOn;
	private Date timeOff;
	/**
	 * Both quantities start at zero. The reject count is kept apart from quantity, and nothing
	 * checks one against the other.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal rejectQty = BigDecimal.ZERO;
	/**
	 * This is a primitive boolean, so it is false on a new instance and cannot be null.
	 */
	private boolean finished;

	public WorkOrderTimeCardVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getJobID() {
		return jobID;
	}

	public void setJobID(String jobID) {
		this.jobID = jobID;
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

	public String getWorkInsctructionSequence() {
		return workInsctructionSequence;
	}

	public void setWorkInsctructionSequence(String workInsctructionSequence) {
		this.workInsctructionSequence = workInsctructionSequence;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getRejectQty() {
		return rejectQty;
	}

	public void setRejectQty(BigDecimal rejectQty) {
		this.rejectQty = rejectQty;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
