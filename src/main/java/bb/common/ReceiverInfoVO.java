/*
 * Pairs a purchase order number with a receiver number. Both start null, and the class applies no
 * checks or logic beyond get and set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a receiver info.
 */
public class ReceiverInfoVO extends VO implements Serializable {

	private String purchaseOrderNumber;
	private String receiverNumber;

	public ReceiverInfoVO() {
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}
}
