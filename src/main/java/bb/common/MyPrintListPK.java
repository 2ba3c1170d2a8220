/*
 * Keys a print-list entry by order number plus user name. Equals and hashCode read the fields
 * directly rather than through getters, and both use the same two fields in the same order.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a print list entry; equals and hashCode cover every key field.
 */
public class MyPrintListPK implements Serializable {

	private String orderNumber;
	private String userName;

	public MyPrintListPK() {
	}

	public MyPrintListPK(String orderNumber, String userName) {
		this.orderNumber = orderNumber;
		this.userName = userName;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public boolean equals(Object other) {
		// A shortcut for comparing an object with itself. The result would be the same without it,
		// only reached later.
		if (this == other) {
			return true;
		}
		if (!(other instanceof MyPrintListPK)) {
			return false;
		}
		MyPrintListPK that = (MyPrintListPK) other;
		return new EqualsBuilder()
				.append(orderNumber, that.orderNumber)
				.append(userName, that.userName)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(orderNumber)
				.append(userName)
				.toHashCode();
	}
}
