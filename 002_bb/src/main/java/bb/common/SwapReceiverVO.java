package bb.common;

import java.io.Serializable;

/**
 * Value object for a swap receiver.
 */
public class SwapReceiverVO extends VO implements Serializable {

	public SwapReceiverVO() {
	}
}
