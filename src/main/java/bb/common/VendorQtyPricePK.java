/*
 * Identifies one quantity price by part, vendor and break quantity, with value equality over all
 * five fields, so prices for the same part and vendor at different quantities are distinct keys.
 * equals and hashCode read the fields in the same order, keeping equal keys on the same hash.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a vendor's quantity price for a part: the part (number, type, from), the
 * vendor id and the quantity from which the price applies.
 */
public class VendorQtyPricePK implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String vendorId;
	/**
	 * Compared with BigDecimal.equals, which counts scale: a key with quantity 10 and one with
	 * 10.00 are not equal and usually hash differently, so lookups must use the same scale the key
	 * was stored with.
	 */
	private BigDecimal quantity;

	public VendorQtyPricePK() {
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@Override
	public String toString() {
		// Prints like
		// VendorQtyPricePK[partNumber=P1,partType=A,partFrom=B,vendorId=V1,quantity=10].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("partNumber", getPartNumber())
				.append("partType", getPartType())
				.append("partFrom", getPartFrom())
				.append("vendorId", getVendorId())
				.append("quantity", getQuantity()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// Null or another type is never equal; a subclass instance passes this check.
		if (!(other instanceof VendorQtyPricePK))
			return false;
		VendorQtyPricePK castOther = (VendorQtyPricePK) other;
		return new EqualsBuilder()
				.append(this.getPartNumber(), castOther.getPartNumber())
				.append(this.getPartType(), castOther.getPartType())
				.append(this.getPartFrom(), castOther.getPartFrom())
				.append(this.getVendorId(), castOther.getVendorId())
				.append(this.getQuantity(), castOther.getQuantity()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPartNumber())
				.append(getPartType())
				.append(getPartFrom())
				.append(getVendorId())
				.append(getQuantity()).toHashCode();
	}
}
