package bb.common;

import java.io.Serializable;

/**
 * Purchase order receipts summed over a date range.
 */
public class PoReceiverByDateSummaryResult implements Serializable {


	public PoReceiverByDateSummaryResult() {
	}
}
