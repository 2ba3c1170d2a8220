package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for AR payment run item.
 */
public class ArPaymentRunItemAgent implements Serializable {

	public ArPaymentRunItemAgent() {
	}
}
