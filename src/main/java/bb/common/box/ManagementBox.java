/*
 * Declares the dashboard queries an implementation must offer. These include one parameterless
 * summary per module, on-time summaries, and chart results spanning months, days or a fiscal year.
 * Most charts share InfoByMonthChartResult, so callers receive one result type for sales,
 * invoices, purchasing, receivers and work orders.
 */
package bb.common.box;

import bb.common.AccountInfoCenterResult;
import bb.common.EngineeringInfoCenterResult;
import bb.common.InfoByFiscalChartResult;
import bb.common.InfoByMonthChartResult;
import bb.common.InventoryAmountByMonth;
import bb.common.OnTimeAgent;
import bb.common.OutputValueByMonthResult;
import bb.common.PurchaseOnTimeResult;
import bb.common.PurchaseOrderOnTimeResult;
import bb.common.PurchasingInfoCenterResult;
import bb.common.QualityInfoCenterResult;
import bb.common.SalesInfoCenterResult;
import bb.common.SalesOnTimeResult;
import bb.common.SalesOrder12MonthMarginResult;
import bb.common.SalesOrderOnTimeResult;
import bb.common.WOIssuedByMonthChartResult;
import bb.common.WareHousingInfoCenterResult;
import bb.common.WorkOrderInfoCenterResult;

import java.util.Collection;
import java.util.Date;

/**
 * Contract for the management module: the info-center summaries of each module, the on-time
 * delivery results, and the by-month, by-day and fiscal-year charts of sales, invoices, purchasing,
 * receivers, work orders and inventory.
 */
public interface ManagementBox {

	/**
	 * The info-center results take no arguments, so what each one covers is decided entirely by
	 * the implementation.
	 */
	public SalesInfoCenterResult getSalesInfoCenterResult() throws Exception;

	public EngineeringInfoCenterResult getEngineeringInfoCenterResult() throws Exception;

	public QualityInfoCenterResult getQualityInfoCenterResult() throws Exception;

	public AccountInfoCenterResult getAccountInfoCenterResult() throws Exception;

	public WareHousingInfoCenterResult getWareHousingInfoCenterResult() throws Exception;

	public PurchasingInfoCenterResult getPurchasingInfoCenterResult() throws Exception;

	public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult() throws Exception;

	/**
	 * These parameterless on-time results sit beside getSalesOnTimeResult and
	 * getPurchaseOnTimeResult further down, which are driven by an OnTimeAgent and return
	 * different types.
	 */
	public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws Exception;

	public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult() throws Exception;

	/**
	 * The 12-month margin list is paged by firstIndex and maxLength, and the next method counts
	 * it.
	 */
	public Collection<SalesOrder12MonthMarginResult> findSalesOrder12MonthMarginResults(int firstIndex, int maxLength) throws Exception;

	public int getSalesOrder12MonthMarginResultsCount() throws Exception;

	/**
	 * Month charts take a month count. Only this sales chart adds the includeCancel flag.
	 */
	public InfoByMonthChartResult getSalesInfoByMonth(int monthCount, boolean includeCancel) throws Exception;

	/**
	 * The backlog charts take an explicit date range instead of a month count.
	 */
	public InfoByMonthChartResult getSalesOrderBacklogInfoByMonth(Date fromDate, Date toDate) throws Exception;

	public InfoByMonthChartResult getPurchaseOrderBacklogInfoByMonth(Date fromDate, Date toDate) throws Exception;

	/**
	 * Sales and invoices by fiscal year take the fiscal year number as a String. Purchasing, work
	 * orders and receivers by fiscal year take no argument.
	 */
	public InfoByMonthChartResult getSalesInfoByFiscalYear(String fyNumber) throws Exception;

	public InfoByMonthChartResult getInvoicesInfoByFiscalYear(String fyNumber) throws Exception;

	public InfoByMonthChartResult getInvoicesInfoByMonth(int monthCount) throws Exception;

	public SalesOnTimeResult getSalesOnTimeResult(OnTimeAgent agent) throws Exception;

	public PurchaseOnTimeResult getPurchaseOnTimeResult(OnTimeAgent agent) throws Exception;

	public InfoByMonthChartResult getPurchaseInfoByMonth(int monthCount) throws Exception;

	public InfoByMonthChartResult getPurchaseInfoByFiscalYear() throws Exception;

	public InfoByMonthChartResult getWOInfoByMonth(int monthCount) throws Exception;

	public InfoByMonthChartResult getWOInfoByFiscalYear() throws Exception;

	/**
	 * Over-issued items by month use their own WOIssuedByMonthChartResult rather than the shared
	 * chart type.
	 */
	public WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount) throws Exception;

	/**
	 * Output value and the purchase order fiscal info center also return their own types,
	 * OutputValueByMonthResult and InfoByFiscalChartResult.
	 */
	public OutputValueByMonthResult getFiscalYearOutputValue() throws Exception;

	public InfoByFiscalChartResult getPOFiscalYearInfoCenter() throws Exception;

	public InfoByMonthChartResult getReceiversInfoByFiscalYear() throws Exception;

	public InfoByMonthChartResult getReceiversInfoByMonth(int monthCount) throws Exception;

	/**
	 * Inventory amounts are taken over a start and an end date.
	 */
	public InventoryAmountByMonth getInventoryAmountByDate(Date startDate, Date endDate) throws Exception;

	/**
	 * The account dashboard reuses AccountInfoCenterResult, the same type as the account info
	 * center.
	 */
	public AccountInfoCenterResult getAccountInfoDashBoardResult() throws Exception;

	public InfoByMonthChartResult getSalesInfoDashBoardByFiscalYear() throws Exception;

	/**
	 * The day-based sales and invoice charts take a day count, an end date and an include-canceled
	 * flag.
	 */
	public InfoByMonthChartResult getSalesInfoByDays(int daysCount, Date toDate, boolean isIncludeCanceled) throws Exception;

	public InfoByMonthChartResult getInvoicesInfoByDays(int daysCount, Date toDate, boolean isIncludeCanceled) throws Exception;
}
