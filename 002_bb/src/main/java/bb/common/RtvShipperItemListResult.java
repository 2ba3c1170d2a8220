package bb.common;

import java.io.Serializable;

/**
 * One row of a rtv shipper item list.
 */
public class RtvShipperItemListResult implements Serializable {

	public RtvShipperItemListResult() {
	}
}
