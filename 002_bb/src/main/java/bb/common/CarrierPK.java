package bb.common;

import java.io.Serializable;

/**
 * Composite key of carrier. No caller reads its key fields yet, so it holds none and compares by
 * identity.
 */
public class CarrierPK implements Serializable {

	public CarrierPK() {
	}
}
