package bb.common;

import java.io.Serializable;

/**
 * One row of a transfer order list.
 */
public class TransferOrderListResult implements Serializable {

	public TransferOrderListResult() {
	}
}
