/*
 * Identifies one purchase order item in one packing box of one proforma receiver through four
 * fields. equals and hashCode read them in the same order. The box number is a boxed Integer, so
 * it can be null, and two keys both missing it still compare equal; strings compare by value with
 * no trimming.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a purchase order item in a packing box of a proforma receiver; a Hibernate
 * composite id and a map key, so equals and hashCode cover every key field.
 */
public class PrPackingBoxItemPK implements Serializable {

	private String pfReceiverNumber;
	/**
	 * Boxed, so EqualsBuilder compares it with equals; two distinct Integer objects holding 5
	 * match.
	 */
	private Integer packingBoxNumber;
	private String purchaseOrderNumber;
	private String purchaseOrderItemNumber;

	public PrPackingBoxItemPK() {
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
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
		// Returns false for null and other types; no identity shortcut.
		if (!(other instanceof PrPackingBoxItemPK))
			return false;
		PrPackingBoxItemPK castOther = (PrPackingBoxItemPK) other;
		return new EqualsBuilder().append(this.getPfReceiverNumber(), castOther.getPfReceiverNumber()).append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber()).append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber()).append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Covers the same four fields as equals, so equal keys hash alike; changing any of them
		// after insertion into a hash map hides the entry.
		return new HashCodeBuilder().append(getPfReceiverNumber()).append(getPackingBoxNumber()).append(getPurchaseOrderNumber()).append(getPurchaseOrderItemNumber()).toHashCode();
	}
}
