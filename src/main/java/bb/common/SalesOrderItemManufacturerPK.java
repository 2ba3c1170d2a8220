/*
 * Serves as a three-field key that is equal only when the order number, item number and ii all
 * match. Equal keys always hash alike, because equals and hashCode read the same fields in the
 * same order.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a manufacturer line of a sales order item; a Hibernate composite id and a map
 * key, so equals and hashCode cover every key field.
 */
public class SalesOrderItemManufacturerPK implements Serializable {

	private String salesOrderNumber;
	private String salesOrderItemNumber;
	private Short ii;

	public SalesOrderItemManufacturerPK() {
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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
		// instanceof also rejects null, so equals(null) returns false.
		if (!(other instanceof SalesOrderItemManufacturerPK))
			return false;
		SalesOrderItemManufacturerPK castOther = (SalesOrderItemManufacturerPK) other;
		// EqualsBuilder treats two null fields as equal, so two freshly built keys are equal to
		// each other. ii is compared by Short value, so separate keys ("S1", "1", 2) and ("S1",
		// "1", 2) are equal.
		return new EqualsBuilder().append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber()).append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber()).append(this.getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// The fields can change through their setters. Changing one after the key sits in a
		// hash-based collection changes this hash, and the entry can then no longer be found.
		return new HashCodeBuilder().append(getSalesOrderNumber()).append(getSalesOrderItemNumber()).append(getIi()).toHashCode();
	}
}
