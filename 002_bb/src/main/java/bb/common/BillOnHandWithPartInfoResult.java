package bb.common;

import java.io.Serializable;

/**
 * A bill with its part details as the BOM selection tree takes it as its root; it adds nothing to
 * BillWithPartInfoResult yet.
 */
public class BillOnHandWithPartInfoResult extends BillWithPartInfoResult implements Serializable {

	public BillOnHandWithPartInfoResult() {
	}
}
