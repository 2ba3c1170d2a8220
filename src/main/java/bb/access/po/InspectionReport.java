/*
 * Holds one inspection report as a bean keyed by its report number string. It also records the
 * operating instruction number it refers to, the inspector, the date, the result and comments.
 * There is no separate key object: inspectionReportNumber alone drives equals, hashCode and
 * toString.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent inspection report on an operating instruction.
 */
public class InspectionReport extends PO implements Serializable {

	/**
	 * Natural key. It starts as "", so every new report compares equal to every other new report
	 * until a number is assigned.
	 */
	private String inspectionReportNumber = "";
	private String operatingInstructionsNumber = "";
	private String inspector = "";
	/**
	 * The only field without a default; it is null until set.
	 */
	private Date inspectionDate;
	private String result = "";
	private String comments = "";

	public InspectionReport() {
	}

	public String getInspectionReportNumber() {
		return inspectionReportNumber;
	}

	public void setInspectionReportNumber(String inspectionReportNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
	}

	public String getOperatingInstructionsNumber() {
		return operatingInstructionsNumber;
	}

	public void setOperatingInstructionsNumber(String operatingInstructionsNumber) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
	}

	public String getInspector() {
		return inspector;
	}

	public void setInspector(String inspector) {
		this.inspector = inspector;
	}

	public Date getInspectionDate() {
		return inspectionDate;
	}

	public void setInspectionDate(Date inspectionDate) {
		this.inspectionDate = inspectionDate;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this).append("inspectionReportNumber", getInspectionReportNumber()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionReport))
			return false;
		InspectionReport castOther = (InspectionReport) other;
		// Other fields such as result and comments are ignored. A report reloaded with changed
		// content therefore still equals the earlier copy when the report numbers match.
		return new EqualsBuilder().append(this.getInspectionReportNumber(), castOther.getInspectionReportNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getInspectionReportNumber()).toHashCode();
	}
}
