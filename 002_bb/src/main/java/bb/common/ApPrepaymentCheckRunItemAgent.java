package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for AP prepayment check run item.
 */
public class ApPrepaymentCheckRunItemAgent implements Serializable {

	public ApPrepaymentCheckRunItemAgent() {
	}
}
