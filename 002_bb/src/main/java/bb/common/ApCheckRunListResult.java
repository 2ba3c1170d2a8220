package bb.common;

import java.io.Serializable;

/**
 * One row of the AP check run list query.
 */
public class ApCheckRunListResult implements Serializable {

	public ApCheckRunListResult() {
	}
}
