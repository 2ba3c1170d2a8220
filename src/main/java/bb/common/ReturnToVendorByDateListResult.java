/*
 * Row type with no fields and only a no-argument constructor, so an instance carries no data.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of a return to vendor by date list.
 */
public class ReturnToVendorByDateListResult implements Serializable {

	public ReturnToVendorByDateListResult() {
	}
}
