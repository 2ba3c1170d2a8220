package bb.common;

import java.io.Serializable;

/**
 * One row of the cash flow by month report query.
 */
public class CashFlowByMonthReportResult implements Serializable {

	public CashFlowByMonthReportResult() {
	}
}
