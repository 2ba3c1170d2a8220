/*
 * Serializable class with only a no-arg constructor and no state to carry.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries an SG sale item from the client to the server.
 */
public class SGSaleItemAgent implements Serializable {

	public SGSaleItemAgent() {
	}
}
