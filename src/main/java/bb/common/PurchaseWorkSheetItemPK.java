/*
 * Identifies one work sheet item by four values compared together: employeeId, cartType,
 * workSheetNumber and itemNumber. Equality and hashing read them through the getters in that fixed
 * order.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a purchase work sheet item: the work sheet key and the item number; a Hibernate
 * composite id and a map key, so equals and hashCode cover every key field.
 */
public class PurchaseWorkSheetItemPK implements Serializable {

	private String employeeId;
	private String cartType;
	private Integer workSheetNumber;
	private String itemNumber;

	public PurchaseWorkSheetItemPK() {
	}

	public PurchaseWorkSheetItemPK(String employeeId, String cartType, Integer workSheetNumber, String itemNumber) {
		this.employeeId = employeeId;
		this.cartType = cartType;
		this.workSheetNumber = workSheetNumber;
		this.itemNumber = itemNumber;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getCartType() {
		return cartType;
	}

	public void setCartType(String cartType) {
		this.cartType = cartType;
	}

	public Integer getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(Integer workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, and a PurchaseWorkSheetPK never equals this key, even when
		// its three shared fields match.
		if (!(other instanceof PurchaseWorkSheetItemPK))
			return false;
		PurchaseWorkSheetItemPK castOther = (PurchaseWorkSheetItemPK) other;
		// Each pair is compared with equals and two nulls count as equal, so ("E1", "A", 1, null)
		// matches ("E1", "A", 1, null).
		return new EqualsBuilder().append(this.getEmployeeId(), castOther.getEmployeeId()).append(this.getCartType(), castOther.getCartType()).append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber()).append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Built from the same four fields as equals, so equal keys hash alike; a key changed
		// through a setter after being stored in a hash map can no longer be found.
		return new HashCodeBuilder().append(getEmployeeId()).append(getCartType()).append(getWorkSheetNumber()).append(getItemNumber()).toHashCode();
	}
}
