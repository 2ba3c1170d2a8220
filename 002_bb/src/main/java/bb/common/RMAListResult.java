package bb.common;

import java.io.Serializable;

/**
 * One row of an RMA list.
 */
public class RMAListResult implements Serializable {

	public RMAListResult() {
	}
}
