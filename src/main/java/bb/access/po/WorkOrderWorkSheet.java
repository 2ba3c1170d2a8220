/*
 * Stores a worksheet's description and creation date under its composite key, and takes identity,
 * hash and text form from that key alone.
 */
package bb.access.po;

import bb.common.WorkOrderWorkSheetPK;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent work order worksheet of a user.
 */
public class WorkOrderWorkSheet extends PO implements Serializable {

	private WorkOrderWorkSheetPK pk;
	private String description = "";
	/**
	 * Starts null, and nothing here fills it in on creation, so it stays null until setCreatedDate
	 * is called.
	 */
	private Date createdDate;

	public WorkOrderWorkSheet() {
	}

	public WorkOrderWorkSheetPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkSheetPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkSheet))
			return false;
		WorkOrderWorkSheet castOther = (WorkOrderWorkSheet) other;
		// Only pk is compared: worksheets with the same key are equal whatever their descriptions,
		// and two with null keys are equal too.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
