package bb.common;

import java.io.Serializable;

/**
 * One received part in a list of receipts.
 */
public class PartReceivedListResult implements Serializable {


	public PartReceivedListResult() {
	}
}
