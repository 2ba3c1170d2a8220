package bb.common;

import java.io.Serializable;

/**
 * Carries the input of a make prepayment check request from the client to the server.
 */
public class MakePrepaymentCheckAgent implements Serializable {

	public MakePrepaymentCheckAgent() {
	}
}
