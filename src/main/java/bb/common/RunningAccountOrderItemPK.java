/*
 * Combines an order number and an item number into one key value. Two keys built separately from
 * the same pair are equal and hash alike, so they work as hash map keys.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a running account order item; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class RunningAccountOrderItemPK implements Serializable {

	private String orderNumber;
	private String itemNumber;

	public RunningAccountOrderItemPK() {
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	/**
	 * This overrides Object.equals even without the annotation, because the signature matches
	 * exactly. Null and other types return false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RunningAccountOrderItemPK))
			return false;
		RunningAccountOrderItemPK castOther = (RunningAccountOrderItemPK) other;
		return new EqualsBuilder().append(this.getOrderNumber(), castOther.getOrderNumber()).append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	public int hashCode() {
		// With both numbers null the default builder yields 17*37*37 = 23273. A change to either
		// field changes the hash, so keys must stay unchanged while stored.
		return new HashCodeBuilder().append(getOrderNumber()).append(getItemNumber()).toHashCode();
	}
}
