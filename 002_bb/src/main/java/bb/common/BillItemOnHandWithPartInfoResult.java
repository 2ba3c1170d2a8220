package bb.common;

import java.io.Serializable;

/**
 * A bill item with its part details as the BOM selection tree shows it; it adds nothing to
 * BillItemWithPartInfoResult yet.
 */
public class BillItemOnHandWithPartInfoResult extends BillItemWithPartInfoResult implements Serializable {

	public BillItemOnHandWithPartInfoResult() {
	}
}
