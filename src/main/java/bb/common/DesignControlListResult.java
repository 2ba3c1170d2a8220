/*
 * Row bean for a design control listing: control number, open and due dates, status, project
 * description and engineer, and the part concerned with its description. All fields start null,
 * and the class defines no equality of its own.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a design control list.
 */
public class DesignControlListResult implements Serializable {

	private String dcNumber;
	/**
	 * Both dates are stored and returned as the same mutable objects, so changing one outside this
	 * class alters the row.
	 */
	private Date dueDate;
	private Date openDate;
	private String partDescription;
	/**
	 * Holds a PartPK object rather than flat part columns. Code that reads part key values goes
	 * through getPartPk() and must handle null when no part is set.
	 */
	private PartPK partPk;
	private String projectDescription;
	private String projectEngineer;
	private String status;

	public DesignControlListResult() {
	}

	public String getDcNumber() {
		return dcNumber;
	}

	public void setDcNumber(String dcNumber) {
		this.dcNumber = dcNumber;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getProjectEngineer() {
		return projectEngineer;
	}

	public void setProjectEngineer(String projectEngineer) {
		this.projectEngineer = projectEngineer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
