package bb.common;

import java.io.Serializable;

/**
 * One row of a return to vendor list.
 */
public class ReturnToVendorListResult implements Serializable {

	public ReturnToVendorListResult() {
	}
}
