/*
 * Holds one action with a status, a due date and the number of the sales call report it belongs
 * to, identified by its numeric id. Equality, hashing and toString all use only the id.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent follow-up action of a sales call report.
 */
public class SCRAction extends PO implements Serializable {

	/**
	 * Null until assigned; two actions whose ids are both null compare equal.
	 */
	private Long id;
	/**
	 * Unlike most of the persistent classes here, these string fields have no empty default and
	 * start null.
	 */
	private String status;
	private Date dueDate;
	private String scrNumber;

	public SCRAction() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getScrNumber() {
		return scrNumber;
	}

	public void setScrNumber(String scrNumber) {
		this.scrNumber = scrNumber;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SCRAction))
			return false;
		SCRAction castOther = (SCRAction) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
