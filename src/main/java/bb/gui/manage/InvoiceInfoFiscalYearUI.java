/*
 * Charts the invoices of the current fiscal year. retrieveVO loads the invoice figures for that
 * year and wraps them together with the year's settings. setVO keeps those settings, and getTitle
 * names the year in the title.
 */
package bb.gui.manage;

import bb.common.FiscalYearSettingsVO;
import bb.common.InfoByMonthChartResult;
import bb.gui.ServerActionException;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.ManageServerActionManager;

/**
 * The invoices of the current fiscal year by month, one line for each currency.
 */
public class InvoiceInfoFiscalYearUI extends InfoByMonthChartUI {

	/**
	 * The last fiscal year seen by setVO; it stays null until a result carrying one arrives.
	 */
	private FiscalYearSettingsVO fy = null;

	public InvoiceInfoFiscalYearUI() {
		super(false);
	}

	public void setVO(MonthandInfoByMonthChartResult res) {
		// A result without a year leaves the cached one in place, so the title keeps the last
		// known year.
		if (res != null && res.getFy() != null) {
			fy = res.getFy();
		}
		super.setVO(res);
	}

	/**
	 * monthCount is not used here; the range is the current fiscal year, and null is returned when
	 * no year is set.
	 */
	public InfoByMonthChartResult getInfoByMonthChartResult(int monthCount) throws ServerActionException {
		FiscalYearSettingsVO year = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
		if (year == null) {
			return null;
		}
		return ManageServerActionManager.getInstance().getInvoicesInfoByFiscalYear(year.getFy());
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		InfoByMonthChartResult result = getInfoByMonthChartResult(monthCount);
		// No result or no months means no chart, so null is returned instead of an empty holder.
		if (result == null || result.getInfoByMonthMap() == null || result.getInfoByMonthMap().isEmpty()) {
			return null;
		}
		// The month count is empty because the range is the fiscal year, not a number of months.
		MonthandInfoByMonthChartResult res = new MonthandInfoByMonthChartResult("", result);
		res.setFy(AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings());
		return res;
	}

	public String getTitle(int monthCount) {
		return ManagementUtil.getString("InvoiceInfoFiscalYearUI.Title", fy == null ? "" : fy.getFy());
	}

	public String getLegandName(String currency) {
		return ManagementUtil.getString("SalesInfoByMonthUI.Currency", currency);
	}
}
