/*
 * Groups the three values that together identify one manufacturer entry of a shipped item, and
 * compares by value. equals and hashCode are built from the same three getters, so keys that are
 * equal always hash alike.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a shipper item manufacturer; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class ShipperItemManufacturerPK implements Serializable {

	private String shipperNumber;
	private String salesOrderItemNumber;
	/**
	 * A boxed Short, so it can be null. EqualsBuilder treats two nulls as equal and a null against
	 * a value as unequal.
	 */
	private Short ii;

	public ShipperItemManufacturerPK() {
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public Short getIi() {
		return ii;
	}

	public void setIi(Short ii) {
		this.ii = ii;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check. Subclass instances pass the test too.
		if (!(other instanceof ShipperItemManufacturerPK))
			return false;
		ShipperItemManufacturerPK castOther = (ShipperItemManufacturerPK) other;
		return new EqualsBuilder().append(this.getShipperNumber(), castOther.getShipperNumber()).append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber()).append(this.getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getShipperNumber()).append(getSalesOrderItemNumber()).append(getIi()).toHashCode();
	}
}
