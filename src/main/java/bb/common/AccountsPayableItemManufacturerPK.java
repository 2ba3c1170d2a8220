/*
 * Identifies a manufacturer entry by payables number, purchase order item number and a Short item
 * number. All three fields take part in equals and hashCode. A key must therefore be fully set
 * before it goes into a hash-based collection and left unchanged while it is there.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of accounts payable item manufacturer; equals and hashCode cover every key field.
 */
public class AccountsPayableItemManufacturerPK implements Serializable {

	private String apNumber;
	private String purchaseOrderItemNumber;
	/**
	 * Boxed Short that is null until set. EqualsBuilder compares it by value, so two separate
	 * Short objects holding 5 are equal.
	 */
	private Short itemNumber;

	public AccountsPayableItemManufacturerPK() {
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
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
		if (!(other instanceof AccountsPayableItemManufacturerPK)) {
			return false;
		}
		AccountsPayableItemManufacturerPK that = (AccountsPayableItemManufacturerPK) other;
		return new EqualsBuilder()
				.append(apNumber, that.apNumber)
				.append(purchaseOrderItemNumber, that.purchaseOrderItemNumber)
				.append(itemNumber, that.itemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Follows the same three fields as equals; with all of them null the result is 17*37*37*37
		// = 861101.
		return new HashCodeBuilder()
				.append(apNumber)
				.append(purchaseOrderItemNumber)
				.append(itemNumber)
				.toHashCode();
	}
}
