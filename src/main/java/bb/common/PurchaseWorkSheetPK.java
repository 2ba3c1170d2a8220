/*
 * Identifies a work sheet by employeeId, cartType and workSheetNumber, which equals and hashCode
 * compare together in that order. With only a no-argument constructor, all three are filled
 * through setters.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a purchase work sheet: employee, cart type and work sheet number; a Hibernate
 * composite id and a map key, so equals and hashCode cover every key field.
 */
public class PurchaseWorkSheetPK implements Serializable {

	private String employeeId;
	private String cartType;
	private Integer workSheetNumber;

	public PurchaseWorkSheetPK() {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheetPK))
			return false;
		PurchaseWorkSheetPK castOther = (PurchaseWorkSheetPK) other;
		// Fields are compared with equals and nulls match nulls; a PurchaseWorkSheetItemPK never
		// matches here, even with the same three values, because of the instanceof test.
		return new EqualsBuilder().append(this.getEmployeeId(), castOther.getEmployeeId()).append(this.getCartType(), castOther.getCartType()).append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal keys share a hash; a key changed after being
		// stored in a hash map is no longer found.
		return new HashCodeBuilder().append(getEmployeeId()).append(getCartType()).append(getWorkSheetNumber()).toHashCode();
	}
}
