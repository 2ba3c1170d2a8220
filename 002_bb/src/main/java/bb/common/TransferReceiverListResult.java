package bb.common;

import java.io.Serializable;

/**
 * One row of a transfer receiver list.
 */
public class TransferReceiverListResult implements Serializable {

	public TransferReceiverListResult() {
	}
}
