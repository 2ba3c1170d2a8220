package bb.common;

import java.io.Serializable;

/**
 * One row of an on-loan shipper item list.
 */
public class LnShipperItemListResult implements Serializable {

	public LnShipperItemListResult() {
	}
}
