package bb.common;

import java.io.Serializable;

/**
 * Composite key of a swap receiver item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SwapReceiverItemPK implements Serializable {

	private String swapReceiverNumber;
	private String swapReceiverItemNumber;

	public SwapReceiverItemPK() {
	}

	public String getSwapReceiverNumber() {
		return swapReceiverNumber;
	}

	public void setSwapReceiverNumber(String swapReceiverNumber) {
		this.swapReceiverNumber = swapReceiverNumber;
	}

	public String getSwapReceiverItemNumber() {
		return swapReceiverItemNumber;
	}

	public void setSwapReceiverItemNumber(String swapReceiverItemNumber) {
		this.swapReceiverItemNumber = swapReceiverItemNumber;
	}
}
