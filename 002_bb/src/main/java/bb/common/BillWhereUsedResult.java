package bb.common;

import java.io.Serializable;

/**
 * One row of the bill where used query.
 */
public class BillWhereUsedResult implements Serializable {

	public BillWhereUsedResult() {
	}
}
