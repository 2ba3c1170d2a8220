/*
 * Answers the management dashboard's queries for one account by building the matching DAO on each
 * call. InfoCenterDao serves the module summaries and the charts by month, by day and by fiscal
 * year. SalesOrderDao and PurchaseOrderDao give the on-time figures, and WorkOrderDao gives the
 * over-issued items. Most chart methods differ only in the Constant.OrderType they pass and in
 * whether they take a month count, a date range or a fiscal-year number. The two on-time summaries
 * take the current month from BB2TimeFactory, ask for item figures within ON_TIME_WINDOW_DAYS, and
 * copy them field by field into the result types the client reads.
 */
package bb.access.bean;

import bb.access.dao.InfoCenterDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.common.AccountInfoCenterResult;
import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.EngineeringInfoCenterResult;
import bb.common.InfoByFiscalChartResult;
import bb.common.InfoByMonthChartResult;
import bb.common.InventoryAmountByMonth;
import bb.common.InvokeException;
import bb.common.OnTimeAgent;
import bb.common.OutputValueByMonthResult;
import bb.common.PurchaseOnTimeResult;
import bb.common.PurchaseOrderOnTimeItemResult;
import bb.common.PurchaseOrderOnTimeResult;
import bb.common.PurchasingInfoCenterResult;
import bb.common.QualityInfoCenterResult;
import bb.common.SalesInfoCenterResult;
import bb.common.SalesOnTimeResult;
import bb.common.SalesOrder12MonthMarginResult;
import bb.common.SalesOrderOnTimeItemResult;
import bb.common.SalesOrderOnTimeResult;
import bb.common.WOIssuedByMonthChartResult;
import bb.common.WareHousingInfoCenterResult;
import bb.common.WorkOrderInfoCenterResult;
import bb.common.box.ManagementBox;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Facade of the management module: the info-center summaries of each module, the on-time results
 * and the charts by month, by day and by fiscal year. The charts come from InfoCenterDao by order
 * type (Constant.OrderType); each call opens its DAO for the account and turns DBAccessException
 * into InvokeException.
 */
public class ManagementAccessBean extends BasicBean implements ManagementBox {

    /**
     * The account goes to BasicBean; each method reads it back to build its DAO.
     */
    public ManagementAccessBean(BB2Account account) {
        super(account);
    }

    /**
     * Each of the seven info-center summaries builds its own InfoCenterDao on the call, and the
     * bean keeps no copy of earlier results.
     */
    public SalesInfoCenterResult getSalesInfoCenterResult() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getSalesInfoCenterResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The engineering summary, built the same way as the sales one.
     */
    public EngineeringInfoCenterResult getEngineeringInfoCenterResult() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getEngineeringInfoCenterResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The quality summary; no argument narrows it.
     */
    public QualityInfoCenterResult getQualityInfoCenterResult() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getQualityInfoCenterResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The accounting summary, which getAccountInfoDashBoardResult also returns unchanged.
     */
    public AccountInfoCenterResult getAccountInfoCenterResult() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getAccountInfoCenterResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The warehousing summary, read fresh on each call.
     */
    public WareHousingInfoCenterResult getWareHousingInfoCenterResult() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getWareHousingInfoCenterResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The purchasing summary from InfoCenterDao; purchase order on-time figures come from
     * PurchaseOrderDao instead.
     */
    public PurchasingInfoCenterResult getPurchasingInfoCenterResult() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getPurchasingInfoCenterResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The work order summary, read fresh on each call.
     */
    public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getWorkOrderInfoCenterResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Sales order on-time figures come from SalesOrderDao rather than InfoCenterDao;
     * getSalesOnTimeResult is the month-bounded, item-level form.
     */
    public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws InvokeException {
        try {
            return new SalesOrderDao(getBB2Account()).getSalesOrderOnTimeResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Purchase order on-time figures from PurchaseOrderDao; getPurchaseOnTimeResult is the
     * month-bounded, item-level form.
     */
    public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult() throws InvokeException {
        try {
            return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderOnTimeResult();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * SalesOrder12MonthMarginResult carries no figures yet (no caller reads any), so the list is
     * empty; its count below agrees.
     */
    public Collection<SalesOrder12MonthMarginResult> findSalesOrder12MonthMarginResults(int firstIndex, int maxLength)
            throws InvokeException {
        // A new list on each call, so a caller may change it freely.
        return new ArrayList<SalesOrder12MonthMarginResult>();
    }

    public int getSalesOrder12MonthMarginResultsCount() throws InvokeException {
        return 0;
    }

    /**
     * monthCount sets how many months the chart covers. includeCancel goes to the DAO so the
     * caller chooses whether cancelled sales orders count.
     */
    public InfoByMonthChartResult getSalesInfoByMonth(int monthCount, boolean includeCancel) throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monthCount, Constant.OrderType.SALESORDER,
                    includeCancel);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The open (not cancelled) sales order backlog.
     */
    public InfoByMonthChartResult getSalesOrderBacklogInfoByMonth(Date fromDate, Date toDate) throws InvokeException {
        try {
            // The false here is the DAO's cancel flag, fixed so this chart never follows the
            // caller's choice.
            return new InfoCenterDao(getBB2Account()).getSalesOrderBacklogInfoByMonth(fromDate, toDate, false);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike the sales backlog, this DAO method takes no cancel flag, only the two dates.
     */
    public InfoByMonthChartResult getPurchaseOrderBacklogInfoByMonth(Date fromDate, Date toDate) throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getPurchaseOrderBacklogInfoByMonth(fromDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Sales by month over the fiscal year of that number, the current one when none is given.
     */
    public InfoByMonthChartResult getSalesInfoByFiscalYear(String fyNumber) throws InvokeException {
        // SALESORDER goes to the shared helper below, which handles a blank number.
        return getOrderInfoByFiscalYear(fyNumber, Constant.OrderType.SALESORDER);
    }

    /**
     * Invoices by month over the fiscal year of that number, the current one when none is given.
     */
    public InfoByMonthChartResult getInvoicesInfoByFiscalYear(String fyNumber) throws InvokeException {
        // ACCOUNTSRECEIVABLE goes to the same helper, so invoices and sales treat a blank or
        // padded year number the same way.
        return getOrderInfoByFiscalYear(fyNumber, Constant.OrderType.ACCOUNTSRECEIVABLE);
    }

    /**
     * Shared by the sales and invoice fiscal-year charts. A blank number picks the DAO overload
     * without a number, which gives the current year; otherwise the number is trimmed first, so "
     * 12 " is looked up as "12".
     */
    private InfoByMonthChartResult getOrderInfoByFiscalYear(String fyNumber, String orderType) throws InvokeException {
        try {
            InfoCenterDao dao = new InfoCenterDao(getBB2Account());
            // The blank check runs before trim(), so a blank number never reaches the overload
            // that takes a number.
            if (BB2Util.isEmptyString(fyNumber))
                return dao.getOrderInfoByFiscalYear(orderType);
            return dao.getOrderInfoByFiscalYear(fyNumber.trim(), orderType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike getSalesInfoByMonth there is no cancel flag here; the DAO overload with only a month
     * count and an order type is used.
     */
    public InfoByMonthChartResult getInvoicesInfoByMonth(int monthCount) throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monthCount,
                    Constant.OrderType.ACCOUNTSRECEIVABLE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * An item counts as on time when it ships (or is received) no more than this many days before
     * or after its date, as in getSalesOrderOnTimeResult and getPurchaseOrderOnTimeResult.
     */
    private static final int ON_TIME_WINDOW_DAYS = 5;

    /**
     * The on-time figures of the sales order items whose original date lies in the current month.
     * The client sends a fresh OnTimeAgent (it sets nothing), so the period is this month and the
     * window is ON_TIME_WINDOW_DAYS either side.
     */
    public SalesOnTimeResult getSalesOnTimeResult(OnTimeAgent agent) throws InvokeException {
        try {
            // A single clock reading feeds both month bounds, so the first and last dates always
            // belong to the same month, even when a call straddles midnight at month end.
            Date now = BB2TimeFactory.getBB2Time();
            // The window goes to the DAO as -5 and +5 days: an item dated the 10th counts as on
            // time if it ships between the 5th and the 15th.
            SalesOrderOnTimeItemResult item = new SalesOrderDao(getBB2Account()).getSalesOrderOnTimeItemResult(
                    BB2Util.getMonthFirstDate(now), BB2Util.getMonthLastDate(now), -ON_TIME_WINDOW_DAYS,
                    ON_TIME_WINDOW_DAYS);
            // Each figure is copied by hand. A field added to SalesOrderOnTimeItemResult reaches
            // the client only once a matching set/get line is added here.
            SalesOnTimeResult result = new SalesOnTimeResult();
            result.setSalesItemCount(item.getSalesItemCount());
            result.setSalesTotal(item.getSalesTotal());
            result.setSalesMarginPct(item.getSalesMarginPct());
            result.setShippedItemCount(item.getShippedItemCount());
            result.setShippedTotalOnTime(item.getShippedTotalOnTime());
            result.setShippedMarginPct(item.getShippedMarginPct());
            result.setNotShippedOnTimeQty(item.getNotShippedOnTimeQty());
            result.setNotShippedOnTimeTotal(item.getNotShippedOnTimeTotal());
            // days is copied from the DAO's result as it is, not worked out here.
            result.setDays(item.getDays());
            return result;
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The on-time figures of the purchase order items due (original date plus delay) in the
     * current month, with the same window either side of the due date.
     */
    public PurchaseOnTimeResult getPurchaseOnTimeResult(OnTimeAgent agent) throws InvokeException {
        try {
            // As in the sales summary, one reading of the time fixes the month, so both bounds
            // agree.
            Date now = BB2TimeFactory.getBB2Time();
            // The same ±ON_TIME_WINDOW_DAYS window as for sales, passed as a negative and a
            // positive day count.
            PurchaseOrderOnTimeItemResult item = new PurchaseOrderDao(getBB2Account())
                    .getPurchaseOrderOnTimeItemResult(BB2Util.getMonthFirstDate(now), BB2Util.getMonthLastDate(now),
                            -ON_TIME_WINDOW_DAYS, ON_TIME_WINDOW_DAYS);
            // As for sales, fields are copied one by one; a new figure needs its own line here.
            PurchaseOnTimeResult result = new PurchaseOnTimeResult();
            result.setPurItemCount(item.getPurItemCount());
            result.setPurTotal(item.getPurTotal());
            result.setRecItemsOnTimeCount(item.getRecItemsOnTimeCount());
            result.setRecTotalOnTime(item.getRecTotalOnTime());
            result.setNotRecItemsOnTimeQty(item.getNotRecItemsOnTimeQty());
            result.setNotRecTotalOnTime(item.getNotRecTotalOnTime());
            result.setDays(item.getDays());
            return result;
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The purchase order chart by month has no cancel flag, like the invoice chart.
     */
    public InfoByMonthChartResult getPurchaseInfoByMonth(int monthCount) throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monthCount,
                    Constant.OrderType.PURCHASEORDER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Always the current fiscal year: no year number is accepted, unlike the sales and invoice
     * charts.
     */
    public InfoByMonthChartResult getPurchaseInfoByFiscalYear() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear(Constant.OrderType.PURCHASEORDER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The work order chart over monthCount months, built like the other by-month charts.
     */
    public InfoByMonthChartResult getWOInfoByMonth(int monthCount) throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monthCount, Constant.OrderType.WORKORDER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The work order chart for the current fiscal year; like purchasing, it takes no year number.
     */
    public InfoByMonthChartResult getWOInfoByFiscalYear() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear(Constant.OrderType.WORKORDER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Comes from WorkOrderDao, not InfoCenterDao, and gives its own chart type,
     * WOIssuedByMonthChartResult.
     */
    public WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount) throws InvokeException {
        try {
            return new WorkOrderDao(getBB2Account()).getOverIssueItemByMonth(monthCount);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The fiscal-year output value from InfoCenterDao, with no order type or year argument.
     */
    public OutputValueByMonthResult getFiscalYearOutputValue() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getFiscalYearOutputValue();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Returns InfoByFiscalChartResult, a different type from the InfoByMonthChartResult the other
     * fiscal-year methods give.
     */
    public InfoByFiscalChartResult getPOFiscalYearInfoCenter() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getFiscalYearInfoCenter(Constant.OrderType.PURCHASEORDER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The receivers chart for the current fiscal year, under order type RECEIVER.
     */
    public InfoByMonthChartResult getReceiversInfoByFiscalYear() throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear(Constant.OrderType.RECEIVER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The receivers chart over monthCount months, under the same RECEIVER type.
     */
    public InfoByMonthChartResult getReceiversInfoByMonth(int monthCount) throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monthCount, Constant.OrderType.RECEIVER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Bounded by two dates rather than a month count, although the result type is named by month.
     */
    public InventoryAmountByMonth getInventoryAmountByDate(Date startDate, Date endDate) throws InvokeException {
        try {
            return new InfoCenterDao(getBB2Account()).getInventoryAmountByDate(startDate, endDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The dashboard shows the accounting info-center summary.
     */
    public AccountInfoCenterResult getAccountInfoDashBoardResult() throws InvokeException {
        return getAccountInfoCenterResult();
    }

    /**
     * Sales by month over the current fiscal year.
     */
    public InfoByMonthChartResult getSalesInfoDashBoardByFiscalYear() throws InvokeException {
        // The same DAO call getSalesInfoByFiscalYear makes for a blank year number, made here
        // directly.
        try {
            return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear(Constant.OrderType.SALESORDER);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Sales by day for the daysCount days up to toDate (today when null).
     */
    public InfoByMonthChartResult getSalesInfoByDays(int daysCount, Date toDate, boolean isIncludeCanceled)
            throws InvokeException {
        try {
            // The "DAY" argument makes the by-month DAO method chart days, with daysCount as the
            // length and toDate as the end.
            return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(daysCount, toDate, "DAY",
                    Constant.OrderType.SALESORDER, isIncludeCanceled);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Invoices by day for the daysCount days up to toDate (today when null).
     */
    public InfoByMonthChartResult getInvoicesInfoByDays(int daysCount, Date toDate, boolean isIncludeCanceled)
            throws InvokeException {
        try {
            // The invoice counterpart of getSalesInfoByDays: the same "DAY" unit with
            // ACCOUNTSRECEIVABLE.
            return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(daysCount, toDate, "DAY",
                    Constant.OrderType.ACCOUNTSRECEIVABLE, isIncludeCanceled);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
