package bb.common;

import java.io.Serializable;

/**
 * Parameters passed to the server for AR prepayment wire transfer.
 */
public class ARPrepaymentWireTransferAgent implements Serializable {

	public ARPrepaymentWireTransferAgent() {
	}
}
