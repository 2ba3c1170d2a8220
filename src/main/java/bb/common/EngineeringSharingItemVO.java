/*
 * Bean pairing an EngineeringSharingItemPK with a description and an added date. Equality
 * delegates to the key's own equals, so two items with the same company, part number and part type
 * are equal even when their description or addedDate differ.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an engineering sharing item. Identity is the pk alone: equals and hashCode read
 * no other field.
 */
public class EngineeringSharingItemVO extends VO implements Serializable {

	private EngineeringSharingItemPK pk;
	/**
	 * Starts as an empty string, while addedDate starts null.
	 */
	private String description = "";
	private Date addedDate;

	public EngineeringSharingItemVO() {
	}

	public EngineeringSharingItemPK getPk() {
		return pk;
	}

	public void setPk(EngineeringSharingItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getAddedDate() {
		return addedDate;
	}

	public void setAddedDate(Date addedDate) {
		this.addedDate = addedDate;
	}

	@Override
	public boolean equals(Object o) {
		// Shortcut for the same instance.
		if (this == o) {
			return true;
		}
		if (!(o instanceof EngineeringSharingItemVO)) {
			return false;
		}
		EngineeringSharingItemVO other = (EngineeringSharingItemVO) o;
		// Reads the pk fields directly; two items whose pk are both null compare equal, and a null
		// argument fails instanceof and yields false.
		return new EqualsBuilder().append(pk, other.pk).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same pk that equals compares, so equal items always hash alike.
		return new HashCodeBuilder().append(pk).toHashCode();
	}
}
