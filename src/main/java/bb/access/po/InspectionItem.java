/*
 * Holds one inspection item as a bean with a composite key, a description and a standard text.
 * Equality, hash and string form are all derived from the key only.
 */
package bb.access.po;

import bb.common.InspectionItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent inspection item of an operating instruction type.
 */
public class InspectionItem extends PO implements Serializable {

	private InspectionItemPK pk;
	private String description = "";
	private String standard = "";

	public InspectionItem() {
	}

	public InspectionItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public String toString() {
		// Prints only the key, so two items that share a key but differ in description look
		// identical in logs.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionItem))
			return false;
		InspectionItem castOther = (InspectionItem) other;
		// Comparing the key only matches hashCode. This keeps the equals/hashCode contract as long
		// as pk is not changed after the item is put in a hashed collection.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
