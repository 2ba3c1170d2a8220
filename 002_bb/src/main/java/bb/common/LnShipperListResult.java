package bb.common;

import java.io.Serializable;

/**
 * One row of an on-loan shipper list.
 */
public class LnShipperListResult implements Serializable {

	public LnShipperListResult() {
	}
}
