/*
 * Identifies one manufacturer entry of a part by part number, part type and a Short manufacturer
 * item value, so one part can hold several entries that differ only in that item. Equals and
 * hashCode use the same three fields in the same order through the commons-lang builders.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a manufacturer of a part: part number and part type and the manufacturer item number; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartManufacturerPK implements Serializable {

	private String partNumber;
	private String partType;
	private Short manufacturerItem;

	public PartManufacturerPK() {
	}

	/**
	 * Fills all three key fields at once. The no-argument constructor leaves them null for code
	 * that sets them later through the setters.
	 */
	public PartManufacturerPK(String partNumber, String partType, Short manufacturerItem) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.manufacturerItem = manufacturerItem;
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

	public Short getManufacturerItem() {
		return manufacturerItem;
	}

	public void setManufacturerItem(Short manufacturerItem) {
		this.manufacturerItem = manufacturerItem;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types, so equals(null) returns false.
		if (!(other instanceof PartManufacturerPK))
			return false;
		PartManufacturerPK castOther = (PartManufacturerPK) other;
		// manufacturerItem compares with Short.equals. Two keys with equal part fields and item 1
		// on both sides are equal, and a null item matches only another null item.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getManufacturerItem(), castOther.getManufacturerItem()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getManufacturerItem()).toHashCode();
	}
}
