package bb.common;

import java.io.Serializable;

/**
 * Value object for a shipper info.
 */
public class ShipperInfoVO extends VO implements Serializable {

	public ShipperInfoVO() {
	}
}
