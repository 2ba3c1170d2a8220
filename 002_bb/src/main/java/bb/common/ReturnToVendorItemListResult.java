package bb.common;

import java.io.Serializable;

/**
 * One row of a return to vendor item list.
 */
public class ReturnToVendorItemListResult implements Serializable {

	public ReturnToVendorItemListResult() {
	}
}
