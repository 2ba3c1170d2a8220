/*
 * Identifies one vendor part by the vendor id and the vendor's part number, type and from, with
 * value equality over all four so it can key maps and sets and serve as the pk of VendorPartVO.
 * equals and hashCode read the fields in the same order, so equal keys always produce the same
 * hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a vendor part: vendor id and the vendor's part (number, type, from).
 */
public class VendorPartPK implements Serializable {

	/**
	 * All four start null and are compared exactly: EqualsBuilder uses String.equals, so case or a
	 * trailing space makes keys differ, e.g. "P1" and "P1 " are two parts.
	 */
	private String vendorId;
	private String vendorPartNumber;
	private String vendorPartType;
	private String vendorPartFrom;

	public VendorPartPK() {
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorPartNumber() {
		return vendorPartNumber;
	}

	public void setVendorPartNumber(String vendorPartNumber) {
		this.vendorPartNumber = vendorPartNumber;
	}

	public String getVendorPartType() {
		return vendorPartType;
	}

	public void setVendorPartType(String vendorPartType) {
		this.vendorPartType = vendorPartType;
	}

	public String getVendorPartFrom() {
		return vendorPartFrom;
	}

	public void setVendorPartFrom(String vendorPartFrom) {
		this.vendorPartFrom = vendorPartFrom;
	}

	@Override
	public String toString() {
		// Prints like
		// VendorPartPK[vendorId=V1,vendorPartNumber=P1,vendorPartType=A,vendorPartFrom=B].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("vendorId", getVendorId())
				.append("vendorPartNumber", getVendorPartNumber())
				.append("vendorPartType", getVendorPartType())
				.append("vendorPartFrom", getVendorPartFrom()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// A null or another type returns false before any cast.
		if (!(other instanceof VendorPartPK))
			return false;
		VendorPartPK castOther = (VendorPartPK) other;
		return new EqualsBuilder()
				.append(this.getVendorId(), castOther.getVendorId())
				.append(this.getVendorPartNumber(), castOther.getVendorPartNumber())
				.append(this.getVendorPartType(), castOther.getVendorPartType())
				.append(this.getVendorPartFrom(), castOther.getVendorPartFrom()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getVendorId())
				.append(getVendorPartNumber())
				.append(getVendorPartType())
				.append(getVendorPartFrom()).toHashCode();
	}
}
