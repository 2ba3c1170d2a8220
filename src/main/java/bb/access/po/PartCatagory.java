/*
 * Stores one pairing of a big and a small category under a PartCatagoryPK, and equality and
 * hashing follow that key alone.
 */
package bb.access.po;

import bb.common.PartCatagoryPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part category: a big category and one of its small categories.
 */
public class PartCatagory extends PO implements Serializable {

	private PartCatagoryPK pk;
	/**
	 * Unlike most beans here, both category strings have no initializer, so they read as null
	 * until set.
	 */
	private String bigCatagory;
	private String smallCatagory;

	public PartCatagory() {
	}

	public PartCatagoryPK getPk() {
		return pk;
	}

	public void setPk(PartCatagoryPK pk) {
		this.pk = pk;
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
		if (!(other instanceof PartCatagory))
			return false;
		PartCatagory castOther = (PartCatagory) other;
		// Equal keys mean equal objects even when the category strings differ; two null keys also
		// compare equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
