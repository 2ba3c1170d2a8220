package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for AR prepayment run item.
 */
public class ArPrepaymentRunItemAgent implements Serializable {

	public ArPrepaymentRunItemAgent() {
	}
}
