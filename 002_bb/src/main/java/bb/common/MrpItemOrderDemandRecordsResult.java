package bb.common;

import java.io.Serializable;

/**
 * Result of an MRP item order demand records query, carried to the client as a plain bean.
 */
public class MrpItemOrderDemandRecordsResult implements Serializable {

	public MrpItemOrderDemandRecordsResult() {
	}
}
