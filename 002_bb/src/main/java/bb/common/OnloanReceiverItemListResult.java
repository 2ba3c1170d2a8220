package bb.common;

import java.io.Serializable;

/**
 * One row of an onloan receiver item list.
 */
public class OnloanReceiverItemListResult implements Serializable {

	public OnloanReceiverItemListResult() {
	}
}
