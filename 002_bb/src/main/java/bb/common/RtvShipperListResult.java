package bb.common;

import java.io.Serializable;

/**
 * One row of a rtv shipper list.
 */
public class RtvShipperListResult implements Serializable {

	public RtvShipperListResult() {
	}
}
