/*
 * Identifies a ship list item by three String parts: ship list number, sales order number and
 * sales order item number.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a ship list item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class ShipListItemPK implements Serializable {

	private String shipListNumber;
	private String salesOrderNumber;
	private String salesOrderItemNumber;

	public ShipListItemPK() {
	}

	public String getShipListNumber() {
		return shipListNumber;
	}

	public void setShipListNumber(String shipListNumber) {
		this.shipListNumber = shipListNumber;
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

	@Override
	public boolean equals(Object other) {
		// A null or foreign object fails instanceof and returns false before the cast.
		if (!(other instanceof ShipListItemPK))
			return false;
		ShipListItemPK castOther = (ShipListItemPK) other;
		// EqualsBuilder compares each pair with equals and treats two nulls as equal, so two keys
		// whose parts are all null are equal.
		return new EqualsBuilder().append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber()).append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber()).append(this.getShipListNumber(), castOther.getShipListNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same three parts as equals, so equal keys get equal hashes. Changing a part
		// while the key sits in a HashMap or HashSet makes later lookups miss it.
		return new HashCodeBuilder().append(getSalesOrderItemNumber()).append(getSalesOrderNumber()).append(getShipListNumber()).toHashCode();
	}
}
