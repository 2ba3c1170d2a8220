/*
 * Holds no state, so an instance serializes to nothing beyond its class identity.
 */
package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for add RTV.
 */
public class AddRTVAgent implements Serializable {

	public AddRTVAgent() {
	}
}
