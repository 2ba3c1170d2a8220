package bb.common;

import java.io.Serializable;

/**
 * One row of an onloan receiver list.
 */
public class OnloanReceiverListResult implements Serializable {

	public OnloanReceiverListResult() {
	}
}
