/*
 * Identifies a manufacturer entry by three parts: an order number, an item number within that
 * order, and a Short itemNumber. The first two parts have the same names and types as in
 * PurchaseOrderItemPK. Two keys that share the first two parts but differ in itemNumber, such as
 * ("P1", "1", 1) and ("P1", "1", 2), are distinct.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a manufacturer of a purchase order item; a Hibernate composite id and a map key,
 * so equals and hashCode cover every key field.
 */
public class PurchaseOrderItemManufacturerPK implements Serializable {

	private String purchaseOrderNumber;
	private String purchaseOrderItemNumber;
	/**
	 * Boxed, so this key part stays null until set; EqualsBuilder treats two nulls as equal, so
	 * two freshly built keys compare equal.
	 */
	private Short itemNumber;

	public PurchaseOrderItemManufacturerPK() {
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	/**
	 * instanceof rejects null and any object of an unrelated class, so equals(null) returns false
	 * without a separate check.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemManufacturerPK))
			return false;
		PurchaseOrderItemManufacturerPK castOther = (PurchaseOrderItemManufacturerPK) other;
		return new EqualsBuilder().append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber()).append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber()).append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPurchaseOrderNumber()).append(getPurchaseOrderItemNumber()).append(getItemNumber()).toHashCode();
	}
}
