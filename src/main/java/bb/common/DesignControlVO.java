/*
 * Mutable bean holding one design control record: its number, status, part number and type,
 * project description, open and due dates, engineer, and a set of DesignControlDocumentVO entries.
 * It extends VO and is marked Serializable. Every field starts null because the constructor sets
 * nothing, and each getter and setter pair reads or replaces exactly one field with no checks.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Value object for a design control.
 */
public class DesignControlVO extends VO implements Serializable {

	private String designControlNumber;
	/**
	 * Null until setEdcDocuments is called; the setter keeps the caller's set itself, so later
	 * changes to that set show through this object.
	 */
	private Set<DesignControlDocumentVO> edcDocuments;
	private String status;
	private String partNumber;
	private String partType;
	private String projectDescription;
	/**
	 * Getters hand back the stored Date object, so mutating a returned date changes this bean.
	 */
	private Date openDate;
	private Date dueDate;
	private String projectEngineer;

	public DesignControlVO() {
	}

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
	}

	public Set<DesignControlDocumentVO> getEdcDocuments() {
		return edcDocuments;
	}

	public void setEdcDocuments(Set<DesignControlDocumentVO> edcDocuments) {
		this.edcDocuments = edcDocuments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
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
}
