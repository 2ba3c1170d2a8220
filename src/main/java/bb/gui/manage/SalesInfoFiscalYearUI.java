/*
 * Charts the sales orders of the current fiscal year. retrieveVO fetches the sales figures by
 * fiscal year and wraps them for setVO, and the title is fixed.
 */
package bb.gui.manage;

import bb.common.InfoByMonthChartResult;
import bb.gui.ServerActionException;
import bb.gui.server.ManageServerActionManager;

/**
 * The sales orders of the current fiscal year by month, one line for each currency.
 */
public class SalesInfoFiscalYearUI extends InfoByMonthChartUI {

	public SalesInfoFiscalYearUI() {
		super(false);
	}

	public InfoByMonthChartResult getInfoByMonthChartResult(int monthCount) throws ServerActionException {
		// monthCount is unused, and null is sent to the server as the argument.
		return ManageServerActionManager.getInstance().getSalesInfoByFiscalYear(null);
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		InfoByMonthChartResult result = getInfoByMonthChartResult(monthCount);
		// An absent or empty month map returns null instead of an empty chart holder.
		if (result == null || result.getInfoByMonthMap() == null || result.getInfoByMonthMap().isEmpty()) {
			return null;
		}
		// The month count is empty because the range is a fiscal year.
		return new MonthandInfoByMonthChartResult("", result);
	}

	public String getTitle(int monthCount) {
		return ManagementUtil.getString("SalesInfoFiscalYearUI.Title");
	}

	public String getLegandName(String currency) {
		return ManagementUtil.getString("SalesInfoByMonthUI.Currency", currency);
	}
}
