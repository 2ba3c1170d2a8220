/*
 * Ties one ship list owner attribute key to a customer, vendor and work center identifier,
 * extending VO.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a ship list owner attribute. Identity is the pk alone: equals and hashCode read
 * no other field.
 */
public class ShipListOwnerAttributeVO extends VO implements Serializable {

	/**
	 * The three identifier fields are independent Strings, and nothing here requires exactly one
	 * of them to be filled.
	 */
	private String customerId;
	private ShipListOwnerAttributePK pk;
	private String vendorId;
	private String workCenterId;

	public ShipListOwnerAttributeVO() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public ShipListOwnerAttributePK getPk() {
		return pk;
	}

	public void setPk(ShipListOwnerAttributePK pk) {
		this.pk = pk;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ShipListOwnerAttributeVO))
			return false;
		ShipListOwnerAttributeVO castOther = (ShipListOwnerAttributeVO) other;
		// Compares only the pk through ShipListOwnerAttributePK.equals, so attributes with the
		// same owner name and item number are equal even when their customer, vendor or work
		// center differ.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the pk, to stay consistent with equals.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
