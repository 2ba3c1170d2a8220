/*
 * Carries partNumber, partType and partFrom for a vendor under a composite VendorPartPK. Equality
 * uses only that key, not the part fields.
 */
package bb.access.po;

import bb.common.VendorPartPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor part, kept in table VendorPart.
 */
public class VendorPart extends PO implements Serializable {

	/**
	 * Null until setPk is called. Because hashCode reads it, set it before putting the part in a
	 * HashSet or using it as a map key.
	 */
	private VendorPartPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";

	public VendorPart() {
	}

	public VendorPartPK getPk() {
		return pk;
	}

	public void setPk(VendorPartPK pk) {
		this.pk = pk;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorPart))
			return false;
		VendorPart castOther = (VendorPart) other;
		// Two vendor parts with the same pk are equal even if their partNumber values differ.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
