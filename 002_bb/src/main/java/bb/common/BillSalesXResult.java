package bb.common;

import java.io.Serializable;

/**
 * One row of the bill sales x query.
 */
public class BillSalesXResult implements Serializable {

	public BillSalesXResult() {
	}
}
