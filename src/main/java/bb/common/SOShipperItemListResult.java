/*
 * Serializable class with only a no-arg constructor and no fields, so it carries no data.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of an SO shipper item list.
 */
public class SOShipperItemListResult implements Serializable {

	public SOShipperItemListResult() {
	}
}
