package bb.common;

import java.io.Serializable;

/**
 * One row of an RMA receiver item list.
 */
public class RMAReceiverItemListResult implements Serializable {

	public RMAReceiverItemListResult() {
	}
}
