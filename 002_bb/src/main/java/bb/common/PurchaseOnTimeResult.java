package bb.common;

import java.io.Serializable;

/**
 * Purchase on-time delivery figures.
 */
public class PurchaseOnTimeResult implements Serializable {


	public PurchaseOnTimeResult() {
	}
}
