package bb.common;

import java.io.Serializable;

/**
 * One row of a swap shipper item list.
 */
public class SwapShipperItemListResult implements Serializable {

	public SwapShipperItemListResult() {
	}
}
