package bb.common;

import java.io.Serializable;

/**
 * One row of a swap shipper list.
 */
public class SwapShipperListResult implements Serializable {

	public SwapShipperListResult() {
	}
}
