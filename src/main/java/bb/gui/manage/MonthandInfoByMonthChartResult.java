/*
 * A plain holder passed from retrieveVO to setVO in the chart windows. It is built with a month
 * count and a chart result, and the fiscal year is attached afterwards through setFy.
 */
package bb.gui.manage;

import bb.common.FiscalYearSettingsVO;
import bb.common.InfoByMonthChartResult;

/**
 * Holder that pairs a month count, kept as a String, with a chart result, an include-canceled
 * flag and the fiscal year (or date range) the months belong to.
 */
public class MonthandInfoByMonthChartResult {

	/**
	 * Left empty when the chart covers a fiscal year rather than a number of months.
	 */
	private String monthCount = "";

	private InfoByMonthChartResult chartResult = null;

	/**
	 * Defaults to true, so the two-argument constructor means canceled entries are included.
	 */
	private boolean includeCanceled = true;

	private FiscalYearSettingsVO fy = null;

	public MonthandInfoByMonthChartResult(String monthCount, InfoByMonthChartResult chartResult) {
		this.monthCount = monthCount;
		this.chartResult = chartResult;
	}

	public MonthandInfoByMonthChartResult(String monthCount, InfoByMonthChartResult chartResult, boolean includeCanceled) {
		// Chains to the two-argument constructor, then overrides the default of true.
		this(monthCount, chartResult);
		this.includeCanceled = includeCanceled;
	}

	public String getMonthCount() {
		return monthCount;
	}

	public InfoByMonthChartResult getChartResult() {
		return chartResult;
	}

	public boolean isIncludeCanceled() {
		return includeCanceled;
	}

	public FiscalYearSettingsVO getFy() {
		return fy;
	}

	public void setFy(FiscalYearSettingsVO fy) {
		this.fy = fy;
	}
}
