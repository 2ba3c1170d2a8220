package bb.common;

import java.io.Serializable;

/**
 * One row of the bill item sales cost query.
 */
public class BillItemSalesCostResult implements Serializable {

	public BillItemSalesCostResult() {
	}
}
