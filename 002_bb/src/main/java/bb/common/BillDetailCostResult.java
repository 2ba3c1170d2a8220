package bb.common;

import java.io.Serializable;

/**
 * One row of the bill detail cost query.
 */
public class BillDetailCostResult implements Serializable {

	public BillDetailCostResult() {
	}
}
