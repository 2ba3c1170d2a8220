/*
 * Holds one row of a tool calibration list: which tool it is, where it is, who holds it and who
 * inspected it, its last and next dates, and a status. It carries the same fields as
 * ToolCalibrationVO but does not extend VO.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a tool calibration list.
 */
public class ToolCalibrateListResult implements Serializable {

	/**
	 * Boxed, so it stays null until set.
	 */
	private Long ii;
	/**
	 * String fields start empty rather than null, so callers can read or concatenate them on a new
	 * row without a null check. The dates start null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String serialNumber = "";
	private String location = "";
	private String assignedTo = "";
	private String inspectedBy = "";
	/**
	 * Both dates keep the Date instances passed in, with no check that nextInspectionDate falls
	 * after lastCalibrationDate.
	 */
	private Date lastCalibrationDate;
	private Date nextInspectionDate;
	private String status = "";

	public ToolCalibrateListResult() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public String getInspectedBy() {
		return inspectedBy;
	}

	public void setInspectedBy(String inspectedBy) {
		this.inspectedBy = inspectedBy;
	}

	public Date getLastCalibrationDate() {
		return lastCalibrationDate;
	}

	public void setLastCalibrationDate(Date lastCalibrationDate) {
		this.lastCalibrationDate = lastCalibrationDate;
	}

	public Date getNextInspectionDate() {
		return nextInspectionDate;
	}

	public void setNextInspectionDate(Date nextInspectionDate) {
		this.nextInspectionDate = nextInspectionDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
