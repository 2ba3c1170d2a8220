/*
 * Identifies one vendor entry of a part by part number, part type and a Byte item number, with
 * equals and hashCode over all three. It can be built empty and filled by setters, or built in one
 * step by the three-argument constructor.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a vendor of a part: part number and part type and the vendor item number; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartVendorPK implements Serializable {

	private String partNumber;
	private String partType;
	private Byte vendorItem;

	public PartVendorPK() {
	}

	/**
	 * Stores the arguments as given, with no null or range check; a Byte can only hold -128 to
	 * 127.
	 */
	public PartVendorPK(String partNumber, String partType, Byte vendorItem) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.vendorItem = vendorItem;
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

	public Byte getVendorItem() {
		return vendorItem;
	}

	public void setVendorItem(Byte vendorItem) {
		this.vendorItem = vendorItem;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartVendorPK))
			return false;
		PartVendorPK castOther = (PartVendorPK) other;
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getVendorItem(), castOther.getVendorItem()).isEquals();
	}

	@Override
	public int hashCode() {
		// Byte's hash code is its own value. For example, a key with null number and type and item
		// 5 hashes to 17 × 37 × 37 × 37 + 5 = 861106.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getVendorItem()).toHashCode();
	}
}
