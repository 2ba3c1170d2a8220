package bb.common;

import java.io.Serializable;

/**
 * Purchase order and work order status figures for a date range.
 */
public class POAndWOStatusResult implements Serializable {


	public POAndWOStatusResult() {
	}
}
