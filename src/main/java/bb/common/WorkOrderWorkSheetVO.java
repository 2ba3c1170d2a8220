/*
 * Holds a worksheet's key, description and creation date. equals, hashCode and toString use only
 * the key, so two objects for the same worksheet with different descriptions compare equal.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a work order worksheet.
 */
public class WorkOrderWorkSheetVO extends VO implements Serializable {

	private WorkOrderWorkSheetPK pk;
	private String description = "";
	/**
	 * createdDate starts null and description starts empty. The class never sets the date itself,
	 * so it stays null until setCreatedDate is called.
	 */
	private Date createdDate;

	public WorkOrderWorkSheetVO() {
	}

	public WorkOrderWorkSheetPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkSheetPK pk) {
		this.pk = pk;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkSheetVO))
			return false;
		WorkOrderWorkSheetVO castOther = (WorkOrderWorkSheetVO) other;
		// A null key on both sides counts as equal, so worksheets whose keys are not yet set all
		// compare equal to one another.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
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
}
