package bb.common;

import java.io.Serializable;

/**
 * One part in an MRP list.
 */
public class PartInMrpListResult implements Serializable {


	public PartInMrpListResult() {
	}
}
