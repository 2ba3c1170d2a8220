package bb.common;

import java.io.Serializable;

/**
 * One row of the AR prepay info query.
 */
public class ARPrepayInfoResult implements Serializable {

	public ARPrepayInfoResult() {
	}
}
