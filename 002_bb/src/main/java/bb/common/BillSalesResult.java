package bb.common;

import java.io.Serializable;

/**
 * One row of the bill sales query.
 */
public class BillSalesResult implements Serializable {

	public BillSalesResult() {
	}
}
