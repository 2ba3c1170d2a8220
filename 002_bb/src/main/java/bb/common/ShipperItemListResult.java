package bb.common;

import java.io.Serializable;

/**
 * One row of a shipper item list.
 */
public class ShipperItemListResult implements Serializable {

	public ShipperItemListResult() {
	}
}
