/*
 * Carries one vendor part: a VendorPartPK plus three more part strings. Equality, hash and
 * toString use only pk, so two objects with the same key but different partNumber, partType or
 * partFrom are equal.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a vendor part.
 */
public class VendorPartVO extends VO implements Serializable {

	/**
	 * Not part of equals or hashCode, and null until set.
	 */
	private String partNumber;
	private String partType;
	private String partFrom;

	/**
	 * Null until set; an object without a key equals any other of this type without one.
	 */
	private VendorPartPK pk;

	public VendorPartVO() {
	}

	public VendorPartPK getPk() {
		return pk;
	}

	public void setPk(VendorPartPK pk) {
		this.pk = pk;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorPartVO))
			return false;
		VendorPartVO castOther = (VendorPartVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
}
