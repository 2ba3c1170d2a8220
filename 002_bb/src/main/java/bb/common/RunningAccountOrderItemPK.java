package bb.common;

import java.io.Serializable;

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
}
