/*
 * Identifies a purchase order item by its order number and the item number within that order; both
 * parts are strings compared by exact value.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a purchase order item: the order and the item number; a Hibernate composite id
 * and a map key, so equals and hashCode cover every key field.
 */
public class PurchaseOrderItemPK implements Serializable {

	private String purchaseOrderNumber;
	private String purchaseOrderItemNumber;

	public PurchaseOrderItemPK() {
	}

	/**
	 * Example: new PurchaseOrderItemPK("PO1", "2") equals a key built with the empty constructor
	 * and then given the same two values through the setters.
	 */
	public PurchaseOrderItemPK(String purchaseOrderNumber, String purchaseOrderItemNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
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

	/**
	 * Fields stay changeable after construction; changing one while the key sits in a HashMap or
	 * HashSet changes its hash code, so the entry can no longer be found.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemPK))
			return false;
		PurchaseOrderItemPK castOther = (PurchaseOrderItemPK) other;
		return new EqualsBuilder().append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber()).append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPurchaseOrderNumber()).append(getPurchaseOrderItemNumber()).toHashCode();
	}
}
