/*
 * Identifies a manufacturer entry under a payables request line by request number, purchase order
 * item number and a Short item number. All three fields feed equals and hashCode. Set them all
 * before using the key in a hash-based collection, and leave them unchanged while it is there.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of accounts payable request item manufacturer; equals and hashCode cover every key
 * field.
 */
public class AccountsPayableRequestItemManufacturerPK implements Serializable {

	private String aprNumber;
	private String purchaseOrderItemNumber;
	/**
	 * Boxed Short that is null until set. It is compared by value, so distinct Short objects
	 * holding the same number are equal.
	 */
	private Short itemNumber;

	public AccountsPayableRequestItemManufacturerPK() {
	}

	public String getAprNumber() {
		return aprNumber;
	}

	public void setAprNumber(String aprNumber) {
		this.aprNumber = aprNumber;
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

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof accepts subclasses and returns false for null, so equals(null) is false
		// without a separate check.
		if (!(other instanceof AccountsPayableRequestItemManufacturerPK)) {
			return false;
		}
		AccountsPayableRequestItemManufacturerPK that = (AccountsPayableRequestItemManufacturerPK) other;
		return new EqualsBuilder()
				.append(aprNumber, that.aprNumber)
				.append(purchaseOrderItemNumber, that.purchaseOrderItemNumber)
				.append(itemNumber, that.itemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(aprNumber)
				.append(purchaseOrderItemNumber)
				.append(itemNumber)
				.toHashCode();
	}
}
