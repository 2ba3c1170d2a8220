/*
 * Bean pairing an order number with the collection of issuing items returned for it.
 */
package bb.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * Result of a disassemble work order issuing query, carried to the client as a plain bean.
 */
public class DisassembleWorkOrderIssuingResult implements Serializable {

	private String orderNumber;
	/**
	 * Raw Collection: element types are not checked, so readers must cast each item; null until
	 * set.
	 */
	private Collection issuingItems;

	public DisassembleWorkOrderIssuingResult() {
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Collection getIssuingItems() {
		return issuingItems;
	}

	public void setIssuingItems(Collection issuingItems) {
		this.issuingItems = issuingItems;
	}
}
