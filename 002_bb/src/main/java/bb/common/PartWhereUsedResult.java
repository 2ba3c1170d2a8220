package bb.common;

import java.io.Serializable;

/**
 * One use of a part in a bill.
 */
public class PartWhereUsedResult implements Serializable {


	public PartWhereUsedResult() {
	}
}
