package bb.common;

import java.io.Serializable;

/**
 * One row of a shipper list.
 */
public class ShipperListResult implements Serializable {

	public ShipperListResult() {
	}
}
