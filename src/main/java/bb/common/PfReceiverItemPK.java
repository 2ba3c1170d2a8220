/*
 * Identifies a proforma receiver item by receiver number, purchase order number and purchase order
 * item number, and defines equality and hashing over exactly those three strings.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a proforma receiver item: the receiver and the purchase order item it receives;
 * a Hibernate composite id and a map key, so equals and hashCode cover every key field.
 */
public class PfReceiverItemPK implements Serializable {

	private String pfReceiverNumber;
	private String purchaseOrderNumber;
	private String purchaseOrderItemNumber;

	public PfReceiverItemPK() {
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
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

	@Override
	public boolean equals(Object other) {
		// A null argument fails the instanceof test and returns false.
		if (!(other instanceof PfReceiverItemPK))
			return false;
		PfReceiverItemPK castOther = (PfReceiverItemPK) other;
		// Fields are compared pairwise with equals, and two nulls count as equal. So (R1, P1, 1)
		// equals another (R1, P1, 1) but not (R1, P1, 2), and two fresh keys with all fields null
		// are equal.
		return new EqualsBuilder().append(this.getPfReceiverNumber(), castOther.getPfReceiverNumber()).append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber()).append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields in the same order as equals, so equal keys hash alike.
		// Changing a field while the key sits in a hash set or map leaves it filed under its old
		// hash.
		return new HashCodeBuilder().append(getPfReceiverNumber()).append(getPurchaseOrderNumber()).append(getPurchaseOrderItemNumber()).toHashCode();
	}
}
