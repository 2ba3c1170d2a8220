package bb.common;

import java.io.Serializable;

/**
 * One row of an RMA item list.
 */
public class RMAItemListResult implements Serializable {

	public RMAItemListResult() {
	}
}
