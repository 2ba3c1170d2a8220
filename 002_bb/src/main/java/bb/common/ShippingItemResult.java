package bb.common;

import java.io.Serializable;

/**
 * Result row for a shipping item query.
 */
public class ShippingItemResult implements Serializable {

	public ShippingItemResult() {
	}
}
