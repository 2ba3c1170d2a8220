package bb.common;

import java.io.Serializable;

/**
 * One row of the bill item on hand usage query.
 */
public class BillItemOnHandUsageResult implements Serializable {

	public BillItemOnHandUsageResult() {
	}
}
