/*
 * Records the calibration of one tool item, named by part number, part type and serial number. It
 * also holds where the item is, who holds it, who inspected it, the last calibration and next
 * inspection dates, and a status. Identity rests only on the Long key ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent calibration record of a tool (part and serial number).
 */
public class ToolCalibration extends PO implements Serializable {

	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String serialNumber = "";
	private String location = "";
	private String assignedTo = "";
	private String inspectedBy = "";
	/**
	 * Both dates start null, unlike the strings, which start empty. Code reading the dates must
	 * allow for a record that was never calibrated or scheduled.
	 */
	private Date lastCalibrationDate;
	private Date nextInspectionDate;
	private String status = "";

	public ToolCalibration() {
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

	/**
	 * Only ii is printed; part, serial number and dates are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Unlike TermsCondition, there is no fallback to object identity. Two records that both lack
	 * ii are equal even if their serial numbers differ, and the same serial number under two keys
	 * gives two unequal records.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ToolCalibration))
			return false;
		ToolCalibration castOther = (ToolCalibration) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	/**
	 * With ii null the hash is 629 (17 times 37), the same for every record that has no key yet.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
