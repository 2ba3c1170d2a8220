package bb.common;

import java.io.Serializable;

/**
 * Value object for an onloan receiver.
 */
public class OnloanReceiverVO extends VO implements Serializable {

	public OnloanReceiverVO() {
	}
}
