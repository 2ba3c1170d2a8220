/*
 * Holds a report number, operatingInstructionsNumber, inspector, inspection date and result in a
 * serializable bean extending VO; its fields match InspectionReportVO except that comments is
 * absent.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an inspection report info.
 */
public class InspectionReportInfoVO extends VO implements Serializable {

	/**
	 * Every String starts as an empty string, so the getters return null only if a caller stores
	 * null; only inspectionDate starts null.
	 */
	private String inspectionReportNumber = "";
	private String operatingInstructionsNumber = "";
	private String inspector = "";
	private Date inspectionDate;
	/**
	 * Free text; nothing here limits it to a fixed set of values.
	 */
	private String result = "";

	public InspectionReportInfoVO() {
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
}
