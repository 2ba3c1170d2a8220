/*
 * Holds one design control project as plain properties plus a set of attached documents, keyed by
 * designControlNumber for equality and hashing. A new object starts with status OPEN, an empty
 * HashSet of documents, null dates and a null key. Its other text fields start empty.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent engineering design control (table dc).
 */
public class DesignControl extends PO implements Serializable {

	private String designControlNumber;
	private String partNumber = "";
	private String partType = "";
	private String projectDescription = "";
	private Date openDate;
	private Date dueDate;
	private String projectEngineer = "";
	/**
	 * The only text field with a non-empty default: a new control reads OPEN until a setter
	 * changes it, and no other value is restricted here.
	 */
	private String status = "OPEN";
	private String lastChangeUser = "";
	/**
	 * Raw Set with no element type. The getter hands back this same set, so adding to it changes
	 * the control, and the setter replaces the reference rather than copying it.
	 */
	private Set edcDocuments = new HashSet();

	public DesignControl() {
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Set getEdcDocuments() {
		return edcDocuments;
	}

	public void setEdcDocuments(Set edcDocuments) {
		this.edcDocuments = edcDocuments;
	}

	/**
	 * Compares designControlNumber only. A DesignControlInfo with the same number is still
	 * unequal, because it fails the instanceof test.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DesignControl))
			return false;
		DesignControl castOther = (DesignControl) other;
		return new EqualsBuilder().append(getDesignControlNumber(), castOther.getDesignControlNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getDesignControlNumber()).toHashCode();
	}
}
