/*
 * Pairs a sales order number with an item number as one value. Equality and hashing both read
 * exactly these two strings, and toString prints them in a fixed labelled form for logs and
 * messages.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a sales order item; a Hibernate composite id and a map key, so equals and
 * hashCode cover both key fields. toString shows both fields, so two equal keys print alike.
 */
public class SalesOrderItemPK implements Serializable {

	private String salesOrderNumber;
	private String salesOrderItemNumber;

	public SalesOrderItemPK() {
	}

	/**
	 * Stores both strings as given. Null or empty values are accepted and take part in equality
	 * like any other value.
	 */
	public SalesOrderItemPK(String salesOrderNumber, String salesOrderItemNumber) {
		this.salesOrderNumber = salesOrderNumber;
		this.salesOrderItemNumber = salesOrderItemNumber;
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
	public String toString() {
		// SHORT_PREFIX_STYLE prints the unqualified class name, so order S1, item 01 gives
		// SalesOrderItemPK[salesOrderNumber=S1,salesOrderItemNumber=01]. A null field shows as
		// <null>.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("salesOrderNumber", getSalesOrderNumber())
				.append("salesOrderItemNumber", getSalesOrderItemNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SalesOrderItemPK))
			return false;
		SalesOrderItemPK castOther = (SalesOrderItemPK) other;
		// Both fields must match for two keys to be equal. A null field equals only another null
		// field, and a key never equals an object of another type.
		return new EqualsBuilder().append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber()).append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Reads the same two fields as equals, so equal keys always hash alike. The append order
		// fixes the hash value: swapping the two appends would change every hash.
		return new HashCodeBuilder().append(getSalesOrderItemNumber()).append(getSalesOrderNumber()).toHashCode();
	}
}
