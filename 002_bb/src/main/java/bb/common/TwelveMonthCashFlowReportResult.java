package bb.common;

import java.io.Serializable;

/**
 * The twelve-month cash flow report shown by the accounting info center.
 */
public class TwelveMonthCashFlowReportResult implements Serializable {

	public TwelveMonthCashFlowReportResult() {
	}
}
