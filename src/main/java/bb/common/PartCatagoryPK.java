/*
 * Names a category by bigCatagory and smallCatagory; equals and hashCode combine both in the same
 * order, so equal pairs match as keys.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part category: the big category and the small category under it; a Hibernate
 * composite id and a map key, so equals and hashCode cover every key field.
 */
public class PartCatagoryPK implements Serializable {

	private String bigCatagory;
	private String smallCatagory;

	public PartCatagoryPK() {
	}

	public String getBigCatagory() {
		return bigCatagory;
	}

	public void setBigCatagory(String bigCatagory) {
		this.bigCatagory = bigCatagory;
	}

	public String getSmallCatagory() {
		return smallCatagory;
	}

	public void setSmallCatagory(String smallCatagory) {
		this.smallCatagory = smallCatagory;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartCatagoryPK))
			return false;
		PartCatagoryPK castOther = (PartCatagoryPK) other;
		// Both parts must match, so the same smallCatagory under two different bigCatagory values
		// gives two distinct keys.
		return new EqualsBuilder().append(this.getBigCatagory(), castOther.getBigCatagory()).append(this.getSmallCatagory(), castOther.getSmallCatagory()).isEquals();
	}

	@Override
	public int hashCode() {
		// Appends the same two fields as equals, so change neither while the key sits in a
		// hash-based collection.
		return new HashCodeBuilder().append(getBigCatagory()).append(getSmallCatagory()).toHashCode();
	}
}
