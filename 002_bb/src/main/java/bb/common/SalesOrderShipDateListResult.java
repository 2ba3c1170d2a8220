package bb.common;

import java.io.Serializable;

/**
 * One row of a sales order ship date list.
 */
public class SalesOrderShipDateListResult implements Serializable {

	public SalesOrderShipDateListResult() {
	}
}
