package bb.common;

import java.io.Serializable;

/**
 * Value object for a part receipt.
 */
public class PartReceivedVO extends VO implements Serializable {


	public PartReceivedVO() {
	}
}
