/*
 * Links a ship list owner to a customer, vendor and work center id under a composite
 * ShipListOwnerAttributePK. Only the key takes part in equals, hashCode and toString.
 */
package bb.access.po;

import bb.common.ShipListOwnerAttributePK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent customer, vendor or work center that belongs to a ship list owner.
 */
public class ShipListOwnerAttribute extends PO implements Serializable {

	private ShipListOwnerAttributePK pk;
	/**
	 * These three ids are plain strings and null until set. This class neither checks nor requires
	 * any of them, and they do not affect identity.
	 */
	private String customerId;
	private String vendorId;
	private String workCenterId;

	public ShipListOwnerAttribute() {
	}

	public ShipListOwnerAttributePK getPk() {
		return pk;
	}

	public void setPk(ShipListOwnerAttributePK pk) {
		this.pk = pk;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ShipListOwnerAttribute))
			return false;
		ShipListOwnerAttribute castOther = (ShipListOwnerAttribute) other;
		// Two attributes with equal keys compare equal even if they point at different customers,
		// vendors or work centers.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
