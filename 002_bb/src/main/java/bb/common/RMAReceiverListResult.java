package bb.common;

import java.io.Serializable;

/**
 * One row of an RMA receiver list.
 */
public class RMAReceiverListResult implements Serializable {

	private String receiverNumber;

	public RMAReceiverListResult() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}
}
