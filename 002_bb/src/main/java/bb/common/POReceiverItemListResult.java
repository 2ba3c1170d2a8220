package bb.common;

import java.io.Serializable;

/**
 * One received purchase order item in a receiver list.
 */
public class POReceiverItemListResult implements Serializable {


	public POReceiverItemListResult() {
	}
}
