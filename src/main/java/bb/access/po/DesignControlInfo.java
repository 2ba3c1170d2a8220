/*
 * Holds a subset of design control fields (number, part number and type, due date, engineer and
 * status) for counting and searching. Equality and hashing use designControlNumber alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only view of a design control (table dc) for counting and searching.
 */
public class DesignControlInfo extends PO implements Serializable {

	private String designControlNumber;
	private String partNumber = "";
	private String partType = "";
	private Date dueDate;
	private String projectEngineer = "";
	/**
	 * Starts empty, unlike DesignControl, whose status starts as OPEN, so a fresh Info shows no
	 * status.
	 */
	private String status = "";

	public DesignControlInfo() {
	}

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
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

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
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

	/**
	 * Only another DesignControlInfo or a subclass can be equal. A DesignControl with the same
	 * number fails the instanceof check.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DesignControlInfo))
			return false;
		DesignControlInfo castOther = (DesignControlInfo) other;
		return new EqualsBuilder().append(getDesignControlNumber(), castOther.getDesignControlNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getDesignControlNumber()).toHashCode();
	}
}
