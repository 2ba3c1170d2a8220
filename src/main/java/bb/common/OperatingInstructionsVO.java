/*
 * Carries the header data of one set of operating instructions as plain bean properties with no
 * logic of their own: identifying numbers, people, sign-offs, status, text and two dates. Every
 * String starts as an empty string, so an untouched instance yields "" rather than null. The two
 * Date fields have no default and start null.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a set of operating instructions.
 */
public class OperatingInstructionsVO extends VO implements Serializable {

	private String operatingInstructionsNumber = "";
	/**
	 * Holds work order and item number in one string; this class neither splits nor checks it, so
	 * its format is whatever the caller writes.
	 */
	private String workOrderAndItemNumber = "";
	private String type = "";
	private String responser = "";
	private String responsibility = "";
	private String project = "";
	private String serial = "";
	private String staff = "";
	private String status = "";
	private String inspectionReportNumber = "";
	/**
	 * The three sign fields are independent strings; nothing here orders them or requires one
	 * before another.
	 */
	private String staffSign = "";
	private String relatedInspectorSign = "";
	private String resultSign = "";
	/**
	 * createdDate and dueDate are never compared here, so a due date earlier than the creation
	 * date is accepted as is.
	 */
	private Date createdDate;
	private Date dueDate;
	private String description = "";

	public OperatingInstructionsVO() {
	}

	public String getOperatingInstructionsNumber() {
		return operatingInstructionsNumber;
	}

	/**
	 * Like every setter in this class, it stores the reference it receives, null included, so the
	 * empty-string default holds only until a caller passes null.
	 */
	public void setOperatingInstructionsNumber(String operatingInstructionsNumber) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
	}

	public String getWorkOrderAndItemNumber() {
		return workOrderAndItemNumber;
	}

	public void setWorkOrderAndItemNumber(String workOrderAndItemNumber) {
		this.workOrderAndItemNumber = workOrderAndItemNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getResponser() {
		return responser;
	}

	public void setResponser(String responser) {
		this.responser = responser;
	}

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getStaff() {
		return staff;
	}

	public void setStaff(String staff) {
		this.staff = staff;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInspectionReportNumber() {
		return inspectionReportNumber;
	}

	public void setInspectionReportNumber(String inspectionReportNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
	}

	public String getStaffSign() {
		return staffSign;
	}

	public void setStaffSign(String staffSign) {
		this.staffSign = staffSign;
	}

	public String getRelatedInspectorSign() {
		return relatedInspectorSign;
	}

	public void setRelatedInspectorSign(String relatedInspectorSign) {
		this.relatedInspectorSign = relatedInspectorSign;
	}

	public String getResultSign() {
		return resultSign;
	}

	public void setResultSign(String resultSign) {
		this.resultSign = resultSign;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		// The Date object is kept, not copied, so changing it later through another reference also
		// changes this bean's due date.
		this.dueDate = dueDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
