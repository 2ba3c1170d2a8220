package bb.common;

import java.io.Serializable;

/**
 * One row of a transfer receiver item list.
 */
public class TransferReceiverItemListResult implements Serializable {

	public TransferReceiverItemListResult() {
	}
}
