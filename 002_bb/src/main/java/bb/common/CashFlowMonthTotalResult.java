package bb.common;

import java.io.Serializable;

/**
 * One row of the cash flow month total query.
 */
public class CashFlowMonthTotalResult implements Serializable {

	public CashFlowMonthTotalResult() {
	}
}
