package bb.common;

import java.io.Serializable;

/**
 * One row of a return to vendor check list.
 */
public class ReturnToVendorCheckListResult implements Serializable {

	public ReturnToVendorCheckListResult() {
	}
}
