/*
 * Marks one part as shared with a company, with the date it was added. All identifying data lives
 * in the EngineeringSharingItemPK object, and equals and hashCode delegate to that object's own
 * equals and hashCode, so the key class must implement both for items to be matched correctly.
 */
package bb.access.po;

import bb.common.EngineeringSharingItemPK;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part shared with a company.
 */
public class EngineeringSharingItem extends PO implements Serializable {

	/**
	 * Only key; starts null, and items with a null pk compare equal.
	 */
	private EngineeringSharingItemPK pk;
	/**
	 * Null until set; not part of identity.
	 */
	private Date addedDate;

	public EngineeringSharingItem() {
	}

	public EngineeringSharingItemPK getPk() {
		return pk;
	}

	public void setPk(EngineeringSharingItemPK pk) {
		this.pk = pk;
	}

	public Date getAddedDate() {
		return addedDate;
	}

	public void setAddedDate(Date addedDate) {
		this.addedDate = addedDate;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EngineeringSharingItem))
			return false;
		EngineeringSharingItem castOther = (EngineeringSharingItem) other;
		// Delegates to the pk's equals through EqualsBuilder, so identity is exactly that class's
		// notion of equality.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
