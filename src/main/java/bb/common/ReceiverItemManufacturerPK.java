/*
 * Composite key made of a receiver number, a purchase order item number and ii, with equals and
 * hashCode built from Commons Lang builders over the same three fields. Two keys are equal when
 * each pair of fields is equal or both null.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a receiver item manufacturer; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class ReceiverItemManufacturerPK implements Serializable {

	private String receiverNumber;
	private String purchaseOrderItemNumber;
	/**
	 * A Short compared with Short.equals, so 5 matches 5, but a null never matches a set value.
	 */
	private Short ii;

	public ReceiverItemManufacturerPK() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public Short getIi() {
		return ii;
	}

	public void setIi(Short ii) {
		this.ii = ii;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without reading any field.
		if (!(other instanceof ReceiverItemManufacturerPK))
			return false;
		ReceiverItemManufacturerPK castOther = (ReceiverItemManufacturerPK) other;
		return new EqualsBuilder().append(this.getReceiverNumber(), castOther.getReceiverNumber()).append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber()).append(this.getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// Appends the same fields as equals, so equal keys always get equal hash codes. Changing a
		// field after the key is stored in a hash map leaves the entry filed under its old hash.
		return new HashCodeBuilder().append(getReceiverNumber()).append(getPurchaseOrderItemNumber()).append(getIi()).toHashCode();
	}
}
