package bb.common;

import java.io.Serializable;

/**
 * Result row for a shipping query.
 */
public class ShippingResult implements Serializable {

	public ShippingResult() {
	}
}
