package bb.common;

import java.io.Serializable;

/**
 * Value object for a transfer receiver.
 */
public class TransferReceiverVO extends VO implements Serializable {

	public TransferReceiverVO() {
	}
}
