package bb.common;

import java.io.Serializable;

/**
 * Carries the input of a finish proforma receiver request from the client to the server.
 */
public class FinishProformaReceiverAgent implements Serializable {

	public FinishProformaReceiverAgent() {
	}
}
