/*
 * Holds no state, so an instance serializes to nothing beyond its class identity.
 */
package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for add physical inventory.
 */
public class AddPhysicalInventoryAgent implements Serializable {

	public AddPhysicalInventoryAgent() {
	}
}
