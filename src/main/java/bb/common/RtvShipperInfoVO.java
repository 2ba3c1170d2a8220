/*
 * Adds no state or behaviour to VO; every member is inherited.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a rtv shipper info.
 */
public class RtvShipperInfoVO extends VO implements Serializable {

	public RtvShipperInfoVO() {
	}
}
